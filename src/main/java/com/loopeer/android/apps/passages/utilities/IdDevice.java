/*
 * Static lookup of the device identifier, usable from code that holds no Context of its own.
 */
package com.loopeer.android.apps.passages.utilities;

import android.provider.Settings;

import com.loopeer.android.apps.passages.PassageApplication;

public class IdDevice {

    /**
     * The device's ANDROID_ID, read through the application context.
     */
    public static String getDeviceID() {
        return Settings.Secure.getString(PassageApplication.getAppContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }
}
