/*
 * Adds the alarm again through AlarmUtils on each broadcast it receives, as long as the context is
 * not null.
 */
package com.loopeer.android.apps.passages.recerver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.loopeer.android.apps.passages.utilities.AlarmUtils;

public class BootCompletedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (context != null) {
            recoverAlarm(context);
        }
    }

    private void recoverAlarm(Context context) {
        AlarmUtils.addAlarm(context);
    }

}
