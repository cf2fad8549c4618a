/*
 * Binds InputBulletActivity's two views by id and sends clicks on both of them to its OnClick
 * method. reset clears the two fields again. findRequiredView throws when an id is missing, and
 * the quoted text names the field and method being bound in that error.
 */
package com.loopeer.android.apps.passages.ui.activities;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.loopeer.android.apps.passages.R;
import com.loopeer.android.apps.passages.ui.views.BulletInputView;

public class InputBulletActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final InputBulletActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.container_edit, "field 'mContainerEdit' and method 'OnClick'");
    // Each view is cast to its field type and also given a listener, so the layout needs these ids
    // on views of the matching types, or the cast fails.
    target.mContainerEdit = (BulletInputView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.root_frame, "field 'mRootFrame' and method 'OnClick'");
    target.mRootFrame = (FrameLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
  }

  public static void reset(InputBulletActivity target) {
    target.mContainerEdit = null;
    target.mRootFrame = null;
  }
}
