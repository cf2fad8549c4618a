/*
 * Unit checks for small helpers, each run under Robolectric so that views, toasts and resources
 * are available. The areas covered are the list loading footer, toast helpers that choose a
 * message from an error, the shared Gson setup, the background colour helper, value-to-enum
 * lookups and a config date check. No FakeApi state is involved, so the class has no setup step.
 */
package com.loopeer.android.apps.passages;

import android.app.Activity;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.loopeer.android.apps.passages.api.enums.ReportType;
import com.loopeer.android.apps.passages.api.enums.TweetType;
import com.loopeer.android.apps.passages.models.Tweet;
import com.loopeer.android.apps.passages.ui.widget.ResourceLoadingIndicator;
import com.loopeer.android.apps.passages.utilities.DrawableUtils;
import com.loopeer.android.apps.passages.utilities.GsonUtils;
import com.loopeer.android.apps.passages.utilities.ToastUtils;
import com.loopeer.android.apps.passages.utilities.Toaster;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import retrofit.RetrofitError;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    /**
     * Gson skips transient fields, so this class checks that the shared Gson keeps that rule: only
     * "shown" should be written.
     */
    static class Note {
        transient String hidden = "h";
        String shown = "s";
    }

    @Test
    public void theLoadingFooterIsAddedAndRemovedOncePerChange() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListView list = new ListView(activity);
        ResourceLoadingIndicator indicator = new ResourceLoadingIndicator(activity, R.string.pull_to_refresh_refreshing_label).setList(list);

        // A repeated setVisible(true) must still leave one footer, and a repeated
        // setVisible(false) must remove it only once, leaving zero.
        indicator.setVisible(true).setVisible(true);
        assertEquals(1, list.getFooterViewsCount());
        indicator.setVisible(false).setVisible(false);
        assertEquals(0, list.getFooterViewsCount());
    }

    @Test
    public void toastsShowTheNetworkMessageOrTheErrorsOwn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A Retrofit network error maps to the app's network-error string, while other exceptions
        // show their own message.
        ToastUtils.show(activity, RetrofitError.networkError("http://127.0.0.1/x", new IOException("down")));
        assertEquals(activity.getString(R.string.message_network_error), ShadowToast.getTextOfLatestToast());

        ToastUtils.show(activity, new IllegalStateException("its own message"));
        assertEquals("its own message", ShadowToast.getTextOfLatestToast());

        // When a string resource is passed in, it is shown instead of the exception's message.
        ToastUtils.show(activity, new IllegalStateException("hidden"), R.string.main_toast_has_like);
        assertEquals(activity.getString(R.string.main_toast_has_like), ShadowToast.getTextOfLatestToast());

        // Placeholders in the {0} style are filled from the arguments: "{0} of {1}" with 1 and 5
        // gives "1 of 5".
        Toaster.showShort(activity, "{0} of {1}", 1, 5);
        assertEquals("1 of 5", ShadowToast.getTextOfLatestToast());
        // An empty text raises no toast, so the latest toast is still the previous one.
        Toaster.showShort(activity, "");
        assertEquals("1 of 5", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void smallHelpersFollowTheirRules() {
        Tweet tweet = new Tweet();
        tweet.id = 3;
        tweet.countLikes = 4;
        // Field names are written in snake case, as count_likes, and no FIELD_ID key appears in
        // the output.
        JsonObject json = GsonUtils.getGson().toJsonTree(tweet).getAsJsonObject();
        assertEquals(4, json.get("count_likes").getAsInt());
        assertFalse(json.has("FIELD_ID"));
        assertEquals("{\"shown\":\"s\"}", GsonUtils.getGson().toJson(new Note()));
        assertEquals(4, GsonUtils.getGson().fromJson("{\"count_likes\":4}", Tweet.class).countLikes);

        // The colour ignores the sign of its argument: 15 and -15 give the same colour.
        assertEquals("#77c99d84", DrawableUtils.getBackgoundColor(15));
        assertEquals(DrawableUtils.getBackgoundColor(15), DrawableUtils.getBackgoundColor(-15));

        // fromValue takes the wire string and returns null for an unknown value rather than
        // throwing.
        assertEquals(ReportType.SPAM, ReportType.fromValue("2"));
        assertNull(ReportType.fromValue("9"));
        assertEquals(TweetType.ARTICLE, TweetType.fromValue("1"));
        // Gson also reads the enum from its wire string, so "2" gives TWEET.
        assertEquals(TweetType.TWEET, GsonUtils.getGson().fromJson("\"2\"", TweetType.class));

        assertTrue(Config.hasExpertsDirectoryExpired());
    }
}
