/*
 * Binds MainFragmentPre's two background images and its loading text to their fields by resource
 * id, casting each view found by the finder in source. reset nulls the same three fields so the
 * fragment stops holding views from a layout that is gone. inject needs all three ids present in
 * the inflated layout.
 */
package com.loopeer.android.apps.passages.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.passages.R;

public class MainFragmentPre$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.loopeer.android.apps.passages.ui.fragments.MainFragmentPre target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_main_fragment_background1, "field 'mImageMainFragmentBackground1'");
    target.mImageMainFragmentBackground1 = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.image_main_fragment_background2, "field 'mImageMainFragmentBackground2'");
    target.mImageMainFragmentBackground2 = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.text_main_fragment_loading, "field 'mTextMainFragmentLoading'");
    target.mTextMainFragmentLoading = (android.widget.TextView) view;
  }

  public static void reset(com.loopeer.android.apps.passages.ui.fragments.MainFragmentPre target) {
    target.mImageMainFragmentBackground1 = null;
    target.mImageMainFragmentBackground2 = null;
    target.mTextMainFragmentLoading = null;
  }
}
