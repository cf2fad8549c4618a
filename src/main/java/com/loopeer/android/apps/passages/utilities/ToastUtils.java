/*
 * Turns messages, string resources and exceptions into short toasts, all passed on to
 * Toaster.showShort. Network errors from Retrofit map to a shared network-error string; other
 * exceptions use either a caller-supplied default resource or the exception's own message.
 */
package com.loopeer.android.apps.passages.utilities;

import android.app.Activity;
import android.text.TextUtils;

import com.loopeer.android.apps.passages.R;

import retrofit.RetrofitError;

public class ToastUtils {
    /**
     * Does no null check here; Toaster ignores a null activity or an empty message.
     */
    public static void show(Activity activity, String message) {
        Toaster.showShort(activity, message);
    }

    public static void show(Activity activity, int resId) {
        if (activity != null) {
            show(activity, activity.getString(resId));
        }
    }

    /**
     * The def resource is used for every case except a Retrofit network error, including a null
     * exception.
     */
    public static void show(Activity activity, Exception e, int def) {
        if (activity != null) {
            String message = null;
            if (e instanceof RetrofitError) {
                RetrofitError error = (RetrofitError) e;
                if (error.isNetworkError()) {
                    message = activity.getString(R.string.message_network_error);
                }
            }
            if (TextUtils.isEmpty(message)) {
                message = activity.getString(def);
            }

            show(activity, message);
        }
    }

    /**
     * Skips an activity that is finishing. For other errors, the exception text is shown as is; if
     * it is null or empty, Toaster shows nothing.
     */
    public static void show(Activity activity, Exception e) {
        if (activity != null && !activity.isFinishing()) {
            String message;
            if (e instanceof RetrofitError && ((RetrofitError) e).isNetworkError()) {
                message = activity.getString(R.string.message_network_error);
            } else {
                message = e.getMessage();
            }
            show(activity, message);
        }
    }
}
