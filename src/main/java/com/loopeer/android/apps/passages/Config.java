/*
 * Holds build-wide flags and a fixed epoch-millisecond cutoff that hasExpertsDirectoryExpired
 * compares with the current clock.
 */
package com.loopeer.android.apps.passages;

public class Config {

    public static final boolean IS_DOGFOOD_BUILD = false;

    public static final long EXPERTS_DIRECTORY_EXPIRATION = 1406214000000l;

    public static boolean hasExpertsDirectoryExpired() {
        return EXPERTS_DIRECTORY_EXPIRATION < System.currentTimeMillis();
    }
}
