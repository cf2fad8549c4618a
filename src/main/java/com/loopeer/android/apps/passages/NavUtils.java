/*
 * Constants shared between screens: two extra keys and one request code, 2000.
 */
package com.loopeer.android.apps.passages;

public class NavUtils {

    public static final String EXTRA_TWEET = "tweet";

    public static final String EXTRA_BARRAGE = "barrage";

    public static final int REQUEST_SUBMIT_BARRAGE = 2000;

}
