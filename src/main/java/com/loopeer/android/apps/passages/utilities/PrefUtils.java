/*
 * Reads and writes a few app settings in the default SharedPreferences: today's read count, the
 * last read day, a toggle for on-screen comments, a first-login flag and an alarm day. Most
 * accessors go through the application context and quietly fall back to a default, or skip the
 * write, when that context is null. The day values are dates produced by TimeUtils.formateDateYmd
 * from the current time in seconds. Writes use commit, which stores synchronously, and its boolean
 * result is ignored.
 */
package com.loopeer.android.apps.passages.utilities;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.loopeer.android.apps.passages.PassageApplication;

public class PrefUtils {
    private static final String TAG = LogUtils.makeLogTag("PrefUtils");

    public static final String PREF_READ_DAY = "pref_read_day";
    public static final String PREF_DAN_MU_OPEN = "pref_dan_mu_open";
    public static final String PREF_HAVE_READ_TODAY = "pref_have_read_today";
    public static final String PREF_LOGIN_FIRST_TIME = "pref_login_first_time";

    public static final String PREF_ALARM_DAY = "pref_alarm_day";

    public static void init(Context context) {
    }

    /**
     * Returns 0 both when nothing is stored and when the application context is not yet available.
     */
    public static int getPrefReadNumToday(){
        if (PassageApplication.getAppContext() != null){
            SharedPreferences prefs = PreferenceManager
                    .getDefaultSharedPreferences(PassageApplication.getAppContext());
            return prefs.getInt(PREF_HAVE_READ_TODAY, 0);
        }
        return 0;
    }

    public static void setPrefReadNumToday(int readNumToday) {
        if (PassageApplication.getAppContext() != null) {
            SharedPreferences prefs = PreferenceManager
                    .getDefaultSharedPreferences(PassageApplication.getAppContext());
            prefs.edit()
                    .putInt(PREF_HAVE_READ_TODAY, readNumToday)
                    .commit();
        }
    }

    /**
     * Falls back to the string "0" when no day is stored or the context is missing, so callers
     * comparing it with a formatted date will see a mismatch.
     */
    public static String getPrefReadDay(){
        if (PassageApplication.getAppContext() != null){
            SharedPreferences prefs = PreferenceManager
                    .getDefaultSharedPreferences(PassageApplication.getAppContext());
            return prefs.getString(PREF_READ_DAY, "0");
        }
        return "0";
    }

    /**
     * Stores today's date; the millisecond clock is divided by 1000 because the formatter takes
     * seconds.
     */
    public static void setPrefReadDay() {
        if (PassageApplication.getAppContext() != null) {
            SharedPreferences prefs = PreferenceManager
                    .getDefaultSharedPreferences(PassageApplication.getAppContext());
            prefs.edit()
                    .putString(PREF_READ_DAY, TimeUtils.formateDateYmd(System.currentTimeMillis() / 1000))
                    .commit();
        }
    }

    /**
     * Defaults to off when never set.
     */
    public static boolean getPrefDanMuOpen() {
        if (PassageApplication.getAppContext() != null){
            SharedPreferences prefs = PreferenceManager
                    .getDefaultSharedPreferences(PassageApplication.getAppContext());
            return prefs.getBoolean(PREF_DAN_MU_OPEN, false);
        }
        return false;
    }

    public static void setPrefDanMuOpen(boolean open) {
        if (PassageApplication.getAppContext() != null){
            SharedPreferences prefs = PreferenceManager
                    .getDefaultSharedPreferences(PassageApplication.getAppContext());
            prefs.edit()
                    .putBoolean(PREF_DAN_MU_OPEN, open)
                    .commit();
        }
    }

    /**
     * Reports true until setPrefLoginFirstTime has run, because the stored default is true.
     */
    public static boolean getPrefLoginFirstTime() {
        if (PassageApplication.getAppContext() != null){
            SharedPreferences prefs = PreferenceManager
                    .getDefaultSharedPreferences(PassageApplication.getAppContext());
            return prefs.getBoolean(PREF_LOGIN_FIRST_TIME, true);
        }
        return true;
    }

    /**
     * Only ever writes false; no method here sets the flag back to true.
     */
    public static void setPrefLoginFirstTime() {
        if (PassageApplication.getAppContext() != null){
            SharedPreferences prefs = PreferenceManager
                    .getDefaultSharedPreferences(PassageApplication.getAppContext());
            prefs.edit()
                    .putBoolean(PREF_LOGIN_FIRST_TIME, false)
                    .commit();
        }
    }


    /**
     * Unlike the other getters, this one uses the passed context and does not check the
     * application context. When no alarm day is stored, it returns today's date, so an unset value
     * reads as today.
     */
    public static String getPrefAlarmDay(Context context) {
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        return prefs.getString(PREF_ALARM_DAY, TimeUtils.formateDateYmd(System.currentTimeMillis() / 1000));
    }

    /**
     * The write happens only when the application context exists, yet it goes to the preferences
     * of the passed context.
     */
    public static void setPrefAlarmDay(Context context) {
        if (PassageApplication.getAppContext() != null) {
            SharedPreferences prefs = PreferenceManager
                    .getDefaultSharedPreferences(context);
            prefs.edit()
                    .putString(PREF_ALARM_DAY, TimeUtils.formateDateYmd(System.currentTimeMillis() / 1000))
                    .commit();
        }
    }
}
