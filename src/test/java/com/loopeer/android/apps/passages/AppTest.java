/*
 * Robolectric checks on PassageApplication and the WeChat entry point. Tweet and comment likes are
 * stored once each, survive a fresh instance built on the same context, and clear together.
 * AppInfo combines device identity, screen size and manifest data. Manifest meta-data lookup
 * returns null for an unknown key or a null first argument. The WeChat callback activity is
 * exported and is a WXCallbackActivity.
 */
package com.loopeer.android.apps.passages;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.provider.Settings;

import com.loopeer.android.apps.passages.wxapi.WXEntryActivity;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /** The application as the next start of the app makes it, on the same stored preferences. */
    private static PassageApplication restart() {
        // attachBaseContext is protected, hence the reflective call; the new instance gets the
        // running application's base context, so it sees what the first instance stored.
        PassageApplication app = new PassageApplication();
        ReflectionHelpers.callInstanceMethod(app, "attachBaseContext",
                ReflectionHelpers.ClassParameter.from(Context.class, RuntimeEnvironment.getApplication().getBaseContext()));
        app.onCreate();
        return app;
    }

    @Test
    public void likesAreKeptOnceEachAndLoadedAgainAtTheNextStart() {
        PassageApplication app = PassageApplication.getInstance();
        app.addTweetLike("7");
        app.addTweetLike("8");
        // Adding 7 a second time keeps a single entry, and first-addition order stays, giving [7,
        // 8].
        app.addTweetLike("7");
        app.addCommentLike("3");

        PassageApplication next = restart();
        assertEquals(Arrays.asList("7", "8"), next.getTweetLikes());
        assertEquals(Collections.singletonList("3"), next.getCommentLikes());

        // clearLikes empties both lists, and the next fresh instances find neither list restored.
        next.clearLikes();
        assertTrue(next.getTweetLikes().isEmpty());
        assertTrue(restart().getTweetLikes().isEmpty());
        assertTrue(restart().getCommentLikes().isEmpty());
    }

    @Test
    public void appInfoComesFromTheDeviceAndTheManifest() {
        PassageApplication.AppInfo info = PassageApplication.getAppInfo();
        // The channel equals the UMENG_CHANNEL meta-data value checked below.
        assertEquals("2.0.1", info.version);
        assertEquals("20100", info.versionCode);
        assertEquals("qihu360", info.channel);
        // deviceId must equal the same ANDROID_ID that IdDevice reads.
        assertEquals(Settings.Secure.getString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID), info.deviceId);
        assertTrue(info.screenWidth > 0 && info.screenHeight > 0);

        assertEquals("qihu360", PassageApplication.getMetaData("UMENG_CHANNEL"));
        assertNull(PassageApplication.getMetaData("NO_SUCH_KEY"));
        // With a null first argument the two-argument form yields null rather than throwing.
        assertNull(PassageApplication.getMetaData(null, "UMENG_CHANNEL"));
    }

    @Test
    public void theWeChatCallbackOpensOnTheUmengActivity() throws Exception {
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), WXEntryActivity.class.getName());
        // Exported must be true so the WeChat app, which runs in another process, can start this
        // activity.
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0);
        assertTrue(info.exported);

        // setup drives the activity through create, start and resume before the type check.
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
        assertTrue(activity instanceof WXCallbackActivity);
    }
}
