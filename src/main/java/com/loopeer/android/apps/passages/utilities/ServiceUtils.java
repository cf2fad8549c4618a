/*
 * Holds one process-wide ApiService made on first request; synchronized so concurrent first calls
 * still create only one.
 */
package com.loopeer.android.apps.passages.utilities;

import com.loopeer.android.apps.passages.api.ApiService;

public class ServiceUtils {
    private static ApiService sApiService;

    public static synchronized ApiService getApiService() {
        if (sApiService == null) {
            sApiService = new ApiService();
        }
        return sApiService;
    }
}
