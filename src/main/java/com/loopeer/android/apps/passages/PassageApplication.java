/*
 * Keeps the ids of liked tweets and comments in two in-memory lists. onCreate restores them from
 * JSON strings in two SharedPreferences files, and each newly added id rewrites its whole list as
 * JSON. onCreate also stores this instance and the application context in static fields, so
 * getInstance, getAppContext, getMetaData(String) and getAppInfo depend on onCreate having run.
 * AppInfo gathers screen size, device id, version and channel once and is cached on the instance.
 */
package com.loopeer.android.apps.passages;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.google.gson.reflect.TypeToken;
import com.loopeer.android.apps.passages.utilities.GsonUtils;
import com.loopeer.android.apps.passages.utilities.IdDevice;
import com.loopeer.android.helpers.Lists;

import java.util.ArrayList;

public class PassageApplication extends Application {
    private static PassageApplication mInstance;
    private static Context sAppContext;
    private AppInfo mAppInfo;
    private static final String PREF_COMMENT_LIKES = "comment_likes";
    private static final String PREF_TWEET_LIKES = "tweet_likes";
    private static final String PREF_KEY_TWEET_LIKES = "key_tweet_likes";
    private static final String PREF_KEY_COMMENT_LIKES = "key_comment_likes";

    /**
     * Kept in insertion order, and the add methods never append an id that is already present.
     */
    private ArrayList<String> mTweetLikes = Lists.newArrayList();
    private ArrayList<String> mCommentLikes = Lists.newArrayList();

    /**
     * contains is a linear scan, so adding "7" a second time changes nothing and writes nothing.
     */
    public void addTweetLike(String tweetId) {
        if (!mTweetLikes.contains(tweetId)) {
            mTweetLikes.add(tweetId);
            saveTweetLikes();
        }
    }

    public void addCommentLike(String commentId) {
        if (!mCommentLikes.contains(commentId)) {
            mCommentLikes.add(commentId);
            saveCommentLikes();
        }
    }

    /**
     * Returns the live list rather than a copy, so changes made through it are only persisted when
     * a later add call saves the list.
     */
    public ArrayList<String> getTweetLikes() {
        return mTweetLikes;
    }

    public ArrayList<String> getCommentLikes() {
        return mCommentLikes;
    }

    /**
     * A missing key yields null, and null or an empty string is skipped; otherwise a stored value
     * like ["12","40"] is parsed and appended to the list.
     */
    private void loadTweetLikes() {
        SharedPreferences pref = getSharedPreferences(PREF_TWEET_LIKES, MODE_PRIVATE);
        String value = pref.getString(PREF_KEY_TWEET_LIKES, null);
        if (!TextUtils.isEmpty(value)) {
            ArrayList<String> results = GsonUtils.getGson().fromJson(value, new TypeToken<ArrayList<String>>() {}.getType());
            mTweetLikes.addAll(results);
        }
    }

    private void loadCommentLikes() {
        SharedPreferences pref = getSharedPreferences(PREF_COMMENT_LIKES, MODE_PRIVATE);
        String value = pref.getString(PREF_KEY_COMMENT_LIKES, null);
        if (!TextUtils.isEmpty(value)) {
            ArrayList<String> results = GsonUtils.getGson().fromJson(value, new TypeToken<ArrayList<String>>() {}.getType());
            mCommentLikes.addAll(results);
        }
    }

    private void saveTweetLikes() {
        // An empty list is never written, so the previously stored value stays until clearLikes
        // removes it.
        if (!mTweetLikes.isEmpty()) {
            SharedPreferences pref = getSharedPreferences(PREF_TWEET_LIKES, MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putString(PREF_KEY_TWEET_LIKES, GsonUtils.getGson().toJson(mTweetLikes));
            editor.apply();
        }
    }

    private void saveCommentLikes() {
        if (!mCommentLikes.isEmpty()) {
            SharedPreferences pref = getSharedPreferences(PREF_COMMENT_LIKES, MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putString(PREF_KEY_COMMENT_LIKES, GsonUtils.getGson().toJson(mCommentLikes));
            editor.apply();
        }
    }

    /**
     * Empties both lists and wipes both preference files, so the next onCreate loads nothing.
     */
    public void clearLikes() {
        mCommentLikes.clear();
        mTweetLikes.clear();
        SharedPreferences pref = getSharedPreferences(PREF_COMMENT_LIKES, MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.clear().apply();

        pref = getSharedPreferences(PREF_TWEET_LIKES, MODE_PRIVATE);
        editor = pref.edit();
        editor.clear().apply();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Likes load first through this instance's own preferences; the static instance and
        // context are only set afterwards by initialize.
        loadTweetLikes();
        loadCommentLikes();
        initialize();
        enableStrictMode();
    }

    private void initialize() {
        mInstance = this;
        sAppContext = getApplicationContext();
    }

    public static PassageApplication getInstance() {
        return mInstance;
    }

    public static Context getAppContext() {
        return sAppContext;
    }

    @SuppressLint("NewApi")
    private static void enableStrictMode() {
    }

    public static String getMetaData(String key) {
        return getMetaData(getInstance(), key);
    }

    /**
     * Reads a string entry from the application's manifest meta-data. Returns null when the
     * context or key is null, the package lookup fails, there is no meta-data bundle, or the key
     * is absent.
     */
    public static String getMetaData(Context context, String key) {
        String value = null;
        if ((context != null) && (key != null)) {
            try {
                PackageManager pm = context.getPackageManager();
                String pkgName = context.getPackageName();
                ApplicationInfo ai;
                ai = pm.getApplicationInfo(pkgName, PackageManager.GET_META_DATA);
                Bundle bundle = null;
                if (ai != null) {
                        bundle = ai.metaData;
                }
                if (bundle != null) value = bundle.getString(key);
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        return value;
    }

    /**
     * Created lazily on the first call and reused afterwards; calling this before onCreate fails
     * because getInstance is still null.
     */
    public static AppInfo getAppInfo() {
        if (getInstance().mAppInfo == null) {
            getInstance().mAppInfo = new AppInfo();
        }
        return getInstance().mAppInfo;
    }

    public static class AppInfo {
        public int screenWidth;
        public int screenHeight;
        public String deviceId;
        public String version;
        public String channel;
        public String versionCode;

        /**
         * Public, unlike the other init steps, so the pixel width and height can be read again
         * after construction.
         */
        public void initScreen() {
            DisplayMetrics dm = PassageApplication.getAppContext().getResources().getDisplayMetrics();
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
        }

        private void initDeviceId() {
            deviceId = IdDevice.getDeviceID();
        }

        /**
         * If the package lookup fails, both fields stay empty strings; otherwise versionCode holds
         * the integer as text, so 20100 becomes "20100".
         */
        private void initVersion() {
            PackageManager manager = PassageApplication.getInstance().getPackageManager();
            PackageInfo info = null;
            try {
                info = manager.getPackageInfo(PassageApplication.getInstance().getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            String version = "";
            String versionCode = "";
            if (info != null) {
                version = info.versionName;
                versionCode = Integer.valueOf(info.versionCode).toString();
            }
            this.version = version;
            this.versionCode = versionCode;
        }

        /**
         * Reads the channel entry from manifest meta-data and falls back to "loopeer" when it is
         * missing.
         */
        private void initChannel() {
            channel = getMetaData(PassageApplication.getInstance(), "UMENG_CHANNEL");
            if (channel == null) channel = "loopeer";
        }

        /**
         * Only getAppInfo can construct this, and these steps rely on the static instance and
         * context that onCreate sets.
         */
        private AppInfo() {
            initScreen();
            initDeviceId();
            initVersion();
            initChannel();
        }

    }
}
