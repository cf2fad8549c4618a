/*
 * Posts a reminder notification when an alarm broadcast arrives, unless the day stored in
 * preferences is today's date. onReceive saves the context in a field before calling
 * doNotification, which reads it, so these two steps run in that order on each broadcast. Tapping
 * the notification opens LaunchActivity and dismisses it.
 */
package com.loopeer.android.apps.passages.recerver;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.loopeer.android.apps.passages.R;
import com.loopeer.android.apps.passages.ui.activities.LaunchActivity;
import com.loopeer.android.apps.passages.utilities.PrefUtils;
import com.loopeer.android.apps.passages.utilities.TimeUtils;

public class AlarmRecever extends BroadcastReceiver {

    private Context mContext;

    @Override
    public void onReceive(Context context, Intent intent) {
        mContext = context;
        doNotification();
    }

    private void doNotification(){
        String dateToday = PrefUtils.getPrefAlarmDay(mContext);
        // TimeUtils is given seconds since the epoch, hence the division by 1000. The notification
        // is skipped only when the stored day string equals today's formatted date.
        if(!dateToday.equals(TimeUtils.formateDateYmd(System.currentTimeMillis()/1000))){
            CharSequence contentTitle =  mContext.getResources().getString(R.string.app_name);
            CharSequence contentText = "亲！你今天还有几条段子没有看额~";
            NotificationCompat.Builder mBuilder =
                    new NotificationCompat.Builder(mContext)
                            .setSmallIcon(R.drawable.ic_launcher)
                            .setContentTitle(contentTitle)
                            .setContentText(contentText)
                            .setDefaults(19)
                            .setAutoCancel(true);

            Intent resultIntent = new Intent(mContext, LaunchActivity.class);
            // Request code 1 and flags 0 give every notification the same PendingIntent for
            // LaunchActivity.
            PendingIntent resultPendingIntent = PendingIntent.getActivity(mContext, 1, resultIntent, 0);
            mBuilder.setContentIntent(resultPendingIntent);
            NotificationManager mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            // The fixed id 1 means a new reminder replaces one that is still shown, rather than
            // stacking beside it.
            mNotificationManager.notify(1, mBuilder.build());
        }
    }
}
