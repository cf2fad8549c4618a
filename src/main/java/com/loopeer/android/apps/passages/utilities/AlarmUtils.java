/*
 * Schedules a repeating RTC_WAKEUP alarm, which wakes the device, to broadcast to AlarmRecever
 * each day at ALARM_HOUR local time.
 */
package com.loopeer.android.apps.passages.utilities;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.loopeer.android.apps.passages.recerver.AlarmRecever;

import java.util.Calendar;

public class AlarmUtils {
    private static final int ALARM_HOUR = 20;

    /**
     * A daily alarm at 20:00 that broadcasts to AlarmRecever; adding it again replaces the old one.
     */
    public static void addAlarm(Context context) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, ALARM_HOUR);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        // If today's 20:00 has passed, the first firing moves to tomorrow. E.g. a call at 21:30
        // first fires at 20:00 the next day rather than at once for a past time.
        if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        // Request code 0 and an equal intent match any earlier PendingIntent, which is why a new
        // setRepeating takes its place.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
                new Intent(context, AlarmRecever.class), 0);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, pendingIntent);
    }
}
