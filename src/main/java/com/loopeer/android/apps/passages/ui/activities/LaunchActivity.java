/*
 * Shows the main screen in a single empty pane and schedules the daily reminder whenever the
 * activity is created.
 */
package com.loopeer.android.apps.passages.ui.activities;

import android.os.Bundle;

import com.loopeer.android.activities.BaseActivity;
import com.loopeer.android.apps.passages.R;
import com.loopeer.android.apps.passages.ui.fragments.MainFragmentPre;
import com.loopeer.android.apps.passages.utilities.AlarmUtils;

/**
 * The start: MainFragmentPre loads today's tweets into root_container, and the daily reminder is
 * set.
 */
public class LaunchActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_singlepane_empty);
        // Only on a fresh start: after recreation the fragment manager restores MainFragmentPre
        // itself, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.root_container, MainFragmentPre.newInstance()).commit();
        }
        // Also runs on recreation; each call replaces the earlier schedule instead of adding one.
        AlarmUtils.addAlarm(this);
    }
}
