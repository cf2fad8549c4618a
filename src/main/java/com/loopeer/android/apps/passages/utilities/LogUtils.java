/*
 * Builds log tags by putting passages_ in front of the given name.
 */
package com.loopeer.android.apps.passages.utilities;

public class LogUtils {
    private static final String LOG_PREFIX = "passages_";

    public static String makeLogTag(String str) {
        return LOG_PREFIX + str;
    }
}
