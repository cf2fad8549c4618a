package com.loopeer.android.apps.passages;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.loopeer.android.apps.passages.recerver.AlarmRecever;
import com.loopeer.android.apps.passages.recerver.BootCompletedReceiver;
import com.loopeer.android.apps.passages.ui.activities.LaunchActivity;
import com.loopeer.android.apps.passages.utilities.PrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    private Context mContext;
    private NotificationManager mNotifications;

    @Before
    public void setUp() throws Exception {
        FakeApi.start();
        mContext = RuntimeEnvironment.getApplication();
        mNotifications = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        PreferenceManager.getDefaultSharedPreferences(mContext).edit()
                .putString(PrefUtils.PREF_ALARM_DAY, "2000-01-01").commit();
    }

    @Test
    public void theDailyAlarmNotifiesWhenTheMainScreenWasNotSeenToday() {
        new BootCompletedReceiver().onReceive(mContext, new Intent(Intent.ACTION_BOOT_COMPLETED));
        AlarmManager alarms = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        Intent broadcast = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AlarmRecever.class.getName(), broadcast.getComponent().getClassName());

        new AlarmRecever().onReceive(mContext, broadcast);

        PendingIntent open = shadowOf(mNotifications).getNotification(1).contentIntent;
        assertEquals(LaunchActivity.class.getName(), shadowOf(open).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void noReminderOnceTheMainScreenWasSeenToday() throws Exception {
        FakeApi.serveTweets(1);
        FakeApi.launch();

        new AlarmRecever().onReceive(mContext, new Intent(mContext, AlarmRecever.class));

        assertNull(shadowOf(mNotifications).getNotification(1));
    }
}
