/*
 * Binds the four views of ActionMainActivityBarView's inflated layout to its fields and sends
 * clicks on the like and bullet buttons to its single OnClick method. reset clears those four
 * fields again. The share button gets no click listener here, because the floating menu built in
 * ActionMainActivityBarView attaches to it.
 */
package com.loopeer.android.apps.passages.ui.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.loopeer.android.apps.passages.R;

public class ActionMainActivityBarView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ActionMainActivityBarView target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the description string
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.button_main_share, "field 'mButtonMainShare'");
    target.mButtonMainShare = (ImageView) view;

    view = finder.findRequiredView(source, R.id.button_main_like, "field 'mButtonMainLike' and method 'OnClick'");
    target.mButtonMainLike = (ImageView) view;
    // The listener forwards the clicked view itself, so OnClick can tell the like button from the
    // bullet button by its id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View view
        ) {
          target.OnClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.text_main_bar_like, "field 'mTextMainBarLike'");
    target.mTextMainBarLike = (TextView) view;

    view = finder.findRequiredView(source, R.id.button_main_bullet, "field 'mButtonMainBullet' and method 'OnClick'");
    target.mButtonMainBullet = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View view
        ) {
          target.OnClick(view);
        }
      });
  }

  /**
   * Only the fields are nulled; the click listeners set in inject stay on the views.
   */
  public static void reset(ActionMainActivityBarView target) {
    target.mButtonMainShare = null;
    target.mButtonMainLike = null;
    target.mTextMainBarLike = null;
    target.mButtonMainBullet = null;
  }
}
