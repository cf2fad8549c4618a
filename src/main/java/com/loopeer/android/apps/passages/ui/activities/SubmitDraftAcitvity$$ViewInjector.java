/*
 * Binds SubmitDraftAcitvity's two text fields and two background images by id, and sends clicks on
 * the close and submit buttons to its OnClick. The buttons are not stored in fields, so they only
 * get listeners.
 */
package com.loopeer.android.apps.passages.ui.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.loopeer.android.apps.passages.R;

public class SubmitDraftAcitvity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SubmitDraftAcitvity target, Object source) {
    View view;
    // If an id is missing from the layout, findRequiredView fails, and the quoted text names the
    // field it was binding.
    view = finder.findRequiredView(source, R.id.edit_draft_content, "field 'mEditDraftContent'");
    target.mEditDraftContent = (EditText) view;
    view = finder.findRequiredView(source, R.id.edit_draft_name, "field 'mEditDraftName'");
    target.mEditDraftName = (EditText) view;
    view = finder.findRequiredView(source, R.id.image_main_fragment_background1, "field 'mImageMainFragmentBackground1'");
    target.mImageMainFragmentBackground1 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.image_main_fragment_background2, "field 'mImageMainFragmentBackground2'");
    target.mImageMainFragmentBackground2 = (ImageView) view;
    // Both buttons send clicks to the same OnClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.btn_close, "method 'OnClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'OnClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
  }

  /**
   * Clears only the four bound fields, because the buttons never got fields; their click listeners
   * stay on the views.
   */
  public static void reset(SubmitDraftAcitvity target) {
    target.mEditDraftContent = null;
    target.mEditDraftName = null;
    target.mImageMainFragmentBackground1 = null;
    target.mImageMainFragmentBackground2 = null;
  }
}
