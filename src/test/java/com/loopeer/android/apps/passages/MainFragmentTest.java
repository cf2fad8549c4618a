/*
 * Checks the main card screen under Robolectric, with two tweets served by FakeApi before each
 * launch. It covers swiping between cards and the read count kept in PrefUtils, likes sent to the
 * like path, and the barrage overlay fed from the server or the cache. It also covers the check
 * box that turns the overlay on and off, and a barrage posted from the input screen. The helpers
 * swipe, likes and floating all read through mActivity, so each test sets it from FakeApi.launch
 * first.
 */
package com.loopeer.android.apps.passages;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopeer.android.apps.passages.cache.CacheApis;
import com.loopeer.android.apps.passages.models.Barrage;
import com.loopeer.android.apps.passages.ui.activities.InputBulletActivity;
import com.loopeer.android.apps.passages.ui.activities.LaunchActivity;
import com.loopeer.android.apps.passages.ui.activities.SubmitDraftAcitvity;
import com.loopeer.android.apps.passages.ui.views.BulletView;
import com.loopeer.android.apps.passages.utilities.PrefUtils;
import com.lorentzos.flingswipe.SwipeFlingAdapterView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;

import static com.loopeer.android.apps.passages.FakeApi.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {
    /**
     * Like requests are logged as "POST " plus this path plus "?tweet_id=<id>".
     */
    private static final String LIKE = "/api/v2/tweet/like";

    /**
     * Set by each test from FakeApi.launch; the helpers below throw a NullPointerException if it
     * is still unset.
     */
    private LaunchActivity mActivity;

    @Before
    public void setUp() throws Exception {
        FakeApi.start();
        // With two tweets, the first card reads 1/2 with 10 likes and the second reads 2/2 with
        // 20.
        FakeApi.serveTweets(2);
    }

    private void swipe(boolean right) {
        // A fling to the right moves forward and a fling to the left moves back, as the tests
        // below show.
        SwipeFlingAdapterView cards = (SwipeFlingAdapterView) mActivity.findViewById(R.id.swipeflingview);
        if (right) {
            cards.getTopCardListener().selectRight();
        } else {
            cards.getTopCardListener().selectLeft();
        }
        // Idles 1000 ms so that the fling and the next card's display have finished before
        // anything is read.
        FakeApi.idle(1000);
    }

    private String likes() {
        // Reads the like count in the action bar, which follows the card on top.
        return text(mActivity.findViewById(R.id.bar_main_fragment_action), R.id.text_main_bar_like);
    }

    private TextView floating() {
        // The floating barrage text is the overlay's first child.
        return (TextView) ((BulletView) mActivity.findViewById(R.id.view_bullet)).getChildAt(0);
    }

    @Test
    public void swipingRightShowsTheNextCardAndAfterTheLastTheSeeYouScreen() throws Exception {
        mActivity = FakeApi.launch();
        swipe(true);

        assertEquals("title 2", text(FakeApi.topCard(mActivity), R.id.text_main_fragment_title));
        assertEquals("2/2", text(FakeApi.topCard(mActivity), R.id.text_main_fragment_id));
        assertEquals("20", likes());
        // The read count is the zero-based index of the card on top, so it is 1 after one swipe
        // right.
        assertEquals(1, PrefUtils.getPrefReadNumToday());

        swipe(true);
        // After the last card the count returns to 0, and the see-you screen replaces the cards;
        // its button starts the draft form.
        assertEquals(0, PrefUtils.getPrefReadNumToday());
        mActivity.findViewById(R.id.container_see_you_btn).performClick();
        assertEquals(SubmitDraftAcitvity.class.getName(),
                shadowOf(mActivity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void swipingLeftStepsBackAndStopsAtTheFirstCard() throws Exception {
        mActivity = FakeApi.launch();
        // A left swipe on the first card leaves it in place and keeps the count at 0.
        swipe(false);
        assertEquals("title 1", text(FakeApi.topCard(mActivity), R.id.text_main_fragment_title));
        assertEquals(0, PrefUtils.getPrefReadNumToday());

        // Right then left returns to the first card, and the count goes back to 0.
        swipe(true);
        swipe(false);
        assertEquals("title 1", text(FakeApi.topCard(mActivity), R.id.text_main_fragment_title));
        assertEquals(0, PrefUtils.getPrefReadNumToday());
    }

    @Test
    public void aLikeCountsOnceAndShowsTheLikedIcon() throws Exception {
        FakeApi.ANSWERS.put(LIKE, "{\"code\":0}");
        mActivity = FakeApi.launch();
        ImageView like = (ImageView) mActivity.findViewById(R.id.button_main_like);

        like.performClick();
        // This second click comes while the first like is still in flight, so it only toasts the
        // wait message.
        like.performClick();
        assertEquals(mActivity.getString(R.string.contribute_submit_wait), ShadowToast.getTextOfLatestToast());
        // The count goes from 10 to 11 on a code 0 answer, and the icon switches to the liked
        // drawable.
        FakeApi.await(() -> "11".equals(likes()));
        assertEquals(R.drawable.ic_haslike, shadowOf(like.getDrawable()).getCreatedFromResId());
        assertTrue(FakeApi.REQUESTS.contains("POST " + LIKE + "?tweet_id=1"));

        // Once the card is liked, a click only toasts the has-like message and sends nothing, so
        // the log still holds one like request.
        like.performClick();
        assertEquals(mActivity.getString(R.string.main_toast_has_like), ShadowToast.getTextOfLatestToast());
        assertEquals(1, Collections.frequency(FakeApi.REQUESTS, "POST " + LIKE + "?tweet_id=1"));
    }

    @Test
    public void aRefusedOrFailedLikeLeavesTheCountAndCanBeTriedAgain() throws Exception {
        // A refused like, carrying a non-zero code, must leave both the count and the icon
        // unchanged.
        FakeApi.ANSWERS.put(LIKE, "{\"code\":3,\"message\":\"no\"}");
        mActivity = FakeApi.launch();
        ImageView like = (ImageView) mActivity.findViewById(R.id.button_main_like);
        like.performClick();
        // isDoingLike is a private flag on the like button's parent, read by reflection; once it
        // is false, the answer has been handled.
        FakeApi.await(() -> !ReflectionHelpers.<Boolean>getField(like.getParent(), "isDoingLike"));
        assertTrue(FakeApi.REQUESTS.contains("POST " + LIKE + "?tweet_id=1"));
        assertEquals("10", likes());
        assertEquals(R.drawable.ic_like, shadowOf(like.getDrawable()).getCreatedFromResId());

        // With the answer removed, the retry fails with the network-error toast. The request goes
        // out all the same, so the earlier refusal did not block a second try.
        FakeApi.ANSWERS.remove(LIKE);
        like.performClick();
        FakeApi.await(() -> mActivity.getString(R.string.message_network_error).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("10", likes());
    }

    @Test
    public void theBarrageOverlayFloatsTheCurrentTweetsBarrages() throws Exception {
        // Barrages for tweet 1 come from the server under FakeApi.BARRAGES.
        FakeApi.ANSWERS.put(FakeApi.BARRAGES, "{\"code\":0,\"data\":[{\"id\":7,\"content\":\"from the server\",\"tweet_id\":1}]}");
        // The choice is stored as on before launch, so the overlay is shown and fed from the
        // start.
        PrefUtils.setPrefDanMuOpen(true);
        mActivity = FakeApi.launch();
        FakeApi.await(() -> "from the server".equals(floating().getText().toString()));
        assertEquals(View.VISIBLE, mActivity.findViewById(R.id.view_bullet).getVisibility());
        // What the server sent is cached, so the next read of tweet 1 asks the cache only.
        assertEquals(1, ((CacheApis.BarrageCache) CacheApis.getBarrageCache()).readInternal(1).size());

        // Barrages for tweet 2 are put straight into the cache, so the swipe to tweet 2 has to
        // find them there.
        CacheApis.getBarrageCache().save(new ArrayList<>(Collections.singletonList(cached(8, "from the cache", 2))));
        swipe(true);
        FakeApi.await(() -> "from the cache".equals(floating().getText().toString()));
        // One GET for tweet 1 and none for tweet 2 show that a tweet with cached barrages is not
        // fetched.
        assertEquals(1, Collections.frequency(FakeApi.REQUESTS, "GET " + FakeApi.BARRAGES + "?tweet_id=1"));
        assertFalse(FakeApi.REQUESTS.contains("GET " + FakeApi.BARRAGES + "?tweet_id=2"));
    }

    private static Barrage cached(int id, String content, int tweetId) {
        // The constructor takes only content and tweet id, so the id is set afterwards.
        Barrage barrage = new Barrage(content, tweetId);
        barrage.id = id;
        return barrage;
    }

    @Test
    public void theCheckBoxHidesAndShowsTheOverlayAndStoresTheChoice() throws Exception {
        mActivity = FakeApi.launch();
        View bullet = mActivity.findViewById(R.id.view_bullet);
        // Off by default: the box is checked and the overlay hidden.
        assertEquals(View.GONE, bullet.getVisibility());

        // Each click flips the overlay, saves the choice through PrefUtils and toasts the new
        // state.
        mActivity.findViewById(R.id.image_main_fragment_bullet).performClick();
        assertEquals(View.VISIBLE, bullet.getVisibility());
        assertTrue(PrefUtils.getPrefDanMuOpen());
        assertEquals("弹幕已开启", ShadowToast.getTextOfLatestToast());

        mActivity.findViewById(R.id.image_main_fragment_bullet).performClick();
        assertEquals(View.GONE, bullet.getVisibility());
        assertFalse(PrefUtils.getPrefDanMuOpen());
        assertEquals("弹幕已关闭", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPostedBarrageFloatsAtOnceAndTheOverlayPausesWithTheScreen() throws Exception {
        mActivity = FakeApi.launch();
        BulletView bullet = (BulletView) mActivity.findViewById(R.id.view_bullet);
        mActivity.findViewById(R.id.button_main_bullet).performClick();
        Intent input = shadowOf(mActivity).getNextStartedActivityForResult().intent;
        assertEquals(InputBulletActivity.class.getName(), input.getComponent().getClassName());

        // The result arrives as the input screen returns it, RESULT_OK with the Barrage under
        // "barrage", and the barrage floats at once.
        shadowOf(mActivity).receiveResult(input, android.app.Activity.RESULT_OK,
                new Intent().putExtra("barrage", cached(9, "just posted", 1)));
        assertEquals("just posted", floating().getText().toString());
        assertFalse(bullet.isScreenPause());

        // Pausing the activity puts the overlay in its paused state and leaves the floating text
        // with no animation.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(mActivity);
        assertTrue(bullet.isScreenPause());
        assertNull(floating().getAnimation());
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(mActivity);
        // After resume, a 16 ms idle is enough for the overlay to leave its paused state.
        FakeApi.idle(16);
        assertFalse(bullet.isScreenPause());
    }
}
