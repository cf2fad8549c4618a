/*
 * Shows a bullet input view for the Tweet passed in the intent and returns the submitted barrage
 * to the caller as the activity result. The view reports back through SubmitBarrageListener. A tap
 * on the surrounding frame closes the screen without a result.
 */
package com.loopeer.android.apps.passages.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.loopeer.android.activities.BaseActivity;
import butterknife.InjectView;
import butterknife.OnClick;

import com.loopeer.android.apps.passages.NavUtils;
import com.loopeer.android.apps.passages.R;
import com.loopeer.android.apps.passages.models.Barrage;
import com.loopeer.android.apps.passages.models.Tweet;
import com.loopeer.android.apps.passages.ui.views.BulletInputView;

public class InputBulletActivity extends BaseActivity implements BulletInputView.SubmitBarrageListener {

    @InjectView(R.id.container_edit)
    BulletInputView mContainerEdit;
    @InjectView(R.id.root_frame)
    FrameLayout mRootFrame;
    private Tweet mTweet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_bullet);
        ButterKnife.inject(this);

        mTweet = (Tweet) getIntent().getSerializableExtra(NavUtils.EXTRA_TWEET);
        if (mTweet == null) finish();
        init();
    }



    private void init() {
        // Passes this activity in as the listener that will receive submitBarrageSuccess.
        mContainerEdit.setData(mTweet, this);
    }

    @OnClick({R.id.container_edit, R.id.root_frame})
    public void OnClick(View view) {
        // Clicks on container_edit also arrive here but match no case, so only a tap on the frame
        // does anything.
        switch (view.getId()) {
            case R.id.root_frame:
                // Hides the input view before the activity finishes.
                mContainerEdit.hideBulletInputView();
                finish();
                break;
        }
    }


    @Override
    public void submitBarrageSuccess(Barrage content) {
        // Returns RESULT_OK with the barrage under EXTRA_BARRAGE. Closing through the frame leaves
        // Android's default RESULT_CANCELED with no extra.
        setResult(Activity.RESULT_OK, new Intent().putExtra(NavUtils.EXTRA_BARRAGE, content));
        finish();
    }
}
