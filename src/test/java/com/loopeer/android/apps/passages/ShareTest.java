package com.loopeer.android.apps.passages;

import android.app.Activity;
import android.view.View;

import com.loopeer.android.apps.passages.api.ApiService;
import com.loopeer.android.apps.passages.utilities.UMSocialHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    private static final String LONG_TEXT = new String(new char[200]).replace('\0', 'x');

    @Before
    public void setUp() throws Exception {
        FakeApi.start();
        ShadowLog.clear();
    }

    /** The last share that reached the Umeng service. */
    private static String lastShare() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("UMSocialService");
        return logs.get(logs.size() - 1).msg;
    }

    private static String sharedText(String share) {
        return share.substring(share.indexOf(" text=") + 6, share.indexOf(" link="));
    }

    @Test
    public void theWeChatIconSharesTheCurrentTweetWithItsEncodedLink() throws Exception {
        FakeApi.serveTweets(1);
        Activity activity = FakeApi.launch();
        activity.findViewById(R.id.button_main_share).performClick();
        ((View) ReflectionHelpers.getField(activity.findViewById(R.id.bar_main_fragment_action), "iconWeixin")).performClick();

        // Base64 of "1"; the tweet's content goes as it is.
        assertEquals("share to WEIXIN: title=" + activity.getString(R.string.share_title) + " text=content 1 link="
                + ApiService.API_URL + "/share/MQ==", lastShare());
    }

    @Test
    public void weiboAndMomentsTextIsCutSoThatTextAndLinkFit140() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UMSocialHelper helper = new UMSocialHelper(activity);
        String link = ApiService.API_URL + "/share/MS0yLTM=";

        helper.postShare(null, SHARE_MEDIA.SINA, LONG_TEXT, 123);
        String sina = sharedText(lastShare());
        assertEquals(140, sina.length());
        assertTrue(sina.endsWith("..." + link));

        helper.postShare(null, SHARE_MEDIA.WEIXIN_CIRCLE, LONG_TEXT, 123);
        assertEquals(sina, sharedText(lastShare()));

        helper.postShare(null, SHARE_MEDIA.SINA, "short", 123);
        assertEquals("short..." + link, sharedText(lastShare()));

        helper.postShare(null, SHARE_MEDIA.QZONE, LONG_TEXT, 123);
        assertTrue(lastShare().endsWith(" text=" + LONG_TEXT + " link=" + link));

        // With no tweet the recommendation title is used and the text is never cut.
        helper.postShare(null, SHARE_MEDIA.SINA, LONG_TEXT, null);
        assertTrue(lastShare().startsWith("share to SINA: title=" + activity.getString(R.string.share_recommend_title)));
        assertEquals(LONG_TEXT + "..." + ApiService.API_URL + "/share/null", sharedText(lastShare()));
    }
}
