/*
 * Binds a MainFragment's views to its fields by resource id. Each view is looked up through the
 * finder in source and cast to its field's type, and the bullet checkbox's clicks are routed to
 * the fragment's OnClick. inject can only run once the layout holding all six ids has been
 * inflated, because findRequiredView requires each id to be present. reset clears the same six
 * fields.
 */
package com.loopeer.android.apps.passages.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.passages.R;

public class MainFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.loopeer.android.apps.passages.ui.fragments.MainFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bar_main_fragment_action, "field 'mBarMainFragmentAction'");
    target.mBarMainFragmentAction = (com.loopeer.android.apps.passages.ui.views.ActionMainActivityBarView) view;
    view = finder.findRequiredView(source, R.id.swipeflingview, "field 'mSwipeflingview'");
    target.mSwipeflingview = (com.lorentzos.flingswipe.SwipeFlingAdapterView) view;
    view = finder.findRequiredView(source, R.id.image_main_fragment_background1, "field 'mImageMainFragmentBackground1'");
    target.mImageMainFragmentBackground1 = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.image_main_fragment_background2, "field 'mImageMainFragmentBackground2'");
    target.mImageMainFragmentBackground2 = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.view_bullet, "field 'mViewBullet'");
    target.mViewBullet = (com.loopeer.android.apps.passages.ui.views.BulletView) view;
    // One view fills two bindings: it is stored as the checkbox field and also gets a click
    // listener that forwards to target.OnClick. That is why the description names both.
    view = finder.findRequiredView(source, R.id.image_main_fragment_bullet, "field 'mCheckMainFragmentBullet' and method 'OnClick'");
    target.mCheckMainFragmentBullet = (android.widget.CheckBox) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
  }

  /**
   * Nulls every field set by inject, so the fragment holds no views from a layout that is gone.
   */
  public static void reset(com.loopeer.android.apps.passages.ui.fragments.MainFragment target) {
    target.mBarMainFragmentAction = null;
    target.mSwipeflingview = null;
    target.mImageMainFragmentBackground1 = null;
    target.mImageMainFragmentBackground2 = null;
    target.mViewBullet = null;
    target.mCheckMainFragmentBullet = null;
  }
}
