package com.loopeer.android.apps.passages.utilities;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /**
     * The day of the given epoch seconds as yyyy-MM-dd in the device's time zone.
     */
    public static String formateDateYmd(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(seconds * 1000));
    }
}
