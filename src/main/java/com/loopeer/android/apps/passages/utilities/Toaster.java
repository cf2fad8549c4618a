/*
 * Shows toasts through one shared Toast object that is created on first use and then reused by
 * changing its text. Every show runs on the UI thread of the given activity, cancels any pending
 * hide, and schedules a fresh hide 1200 ms later. Back-to-back messages therefore replace each
 * other in place, and each stays visible for 1200 ms after the latest call. Overloads accept text,
 * string resources, or MessageFormat patterns with arguments.
 */
package com.loopeer.android.apps.passages.utilities;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import java.text.MessageFormat;

public class Toaster {

    /**
     * The Toast is built with the duration of its first request; later calls only swap the text,
     * so their short or long choice has no effect on the reused Toast.
     */
    private static Toast mToast;
    private static Handler mHandler = new Handler();
    /**
     * Removed and re-posted on every show, so only the most recent show's timer can hide the
     * toast.
     */
    private static Runnable mCancelRunnable = new Runnable() {
        @Override
        public void run() {
            mToast.cancel();
        }
    };

    /**
     * Uses the application context so the shared Toast does not keep a reference to this activity.
     */
    private static void show(final Activity activity, final int resId, final int duration) {
        if (activity != null) {
            final Context context = activity.getApplication();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mHandler.removeCallbacks(mCancelRunnable);
                    if (mToast != null) {
                        mToast.setText(resId);
                    } else {
                        mToast = Toast.makeText(context, resId, duration);
                        mToast.setGravity(Gravity.CENTER, 0, 0);
                    }
                    mHandler.postDelayed(mCancelRunnable, 1200);
                    mToast.show();
                }
            });
        }
    }

    private static void show(final Activity activity, final String message, final int duration) {
        // Null or empty text is dropped without showing anything.
        if (activity != null && !TextUtils.isEmpty(message)) {
            final Context context = activity.getApplication();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mHandler.removeCallbacks(mCancelRunnable);
                    if (mToast != null) {
                        mToast.setText(message);
                    } else {
                        mToast = Toast.makeText(context, message, duration);
                        mToast.setGravity(Gravity.CENTER, 0, 0);
                    }
                    mHandler.postDelayed(mCancelRunnable, 1200);
                    mToast.show();
                }
            });
        }
    }

    public static void showLong(Activity activity, final int resId) {
        show(activity, resId, Toast.LENGTH_LONG);
    }

    public static void showShort(Activity activity, final int resId) {
        show(activity, resId, Toast.LENGTH_SHORT);
    }

    public static void showLong(Activity activity, final String message) {
        show(activity, message, Toast.LENGTH_LONG);
    }

    public static void showShort(Activity activity, final String message) {
        show(activity, message, Toast.LENGTH_SHORT);
    }

    /**
     * Fills MessageFormat placeholders, so "Read {0} of {1}" with 3 and 10 gives "Read 3 of 10";
     * MessageFormat treats single quotes as escapes.
     */
    public static void showLong(Activity activity, final String message, Object... args) {
        String toast = MessageFormat.format(message, args);
        show(activity, toast, Toast.LENGTH_LONG);
    }

    public static void showShort(Activity activity, final String message, Object... args) {
        String toast = MessageFormat.format(message, args);
        show(activity, toast, Toast.LENGTH_SHORT);
    }

    /**
     * Resolves the resource to a pattern first, then formats it like the string overload; a null
     * activity shows nothing.
     */
    public static void showLong(Activity activity, final int resId, Object... args) {
        if (activity != null) {
            String message = activity.getString(resId);
            showLong(activity, message, args);
        }
    }

    public static void showShort(Activity activity, final int resId, Object... args) {
        if (activity != null) {
            String message = activity.getString(resId);
            showShort(activity, message, args);
        }
    }
}
