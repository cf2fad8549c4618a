/*
 * Binds BulletInputView's edit field to its field and sends submit button clicks to its OnClick.
 * reset clears only the edit field, since the submit button is not kept in a field.
 */
package com.loopeer.android.apps.passages.ui.views;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.loopeer.android.apps.passages.R;

public class BulletInputView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BulletInputView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_bullet, "field 'mEditBullet'");
    target.mEditBullet = (EditText) view;

    // The button is looked up only to attach this listener.
    view = finder.findRequiredView(source, R.id.btn_bullet_submit, "method 'OnClick'");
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

  public static void reset(BulletInputView target) {
    target.mEditBullet = null;
  }
}
