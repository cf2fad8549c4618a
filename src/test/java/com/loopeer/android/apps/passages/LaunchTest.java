/*
 * Checks the main screen's start-up under Robolectric. It covers loading today's tweets from
 * FakeApi into the cards and caches, the toast when the network fails, an answer that arrives
 * after the screen is destroyed, reopening on the same day from the cache at the saved position,
 * and a new day clearing both caches. The read day and read count stored through PrefUtils decide
 * whether a launch fetches from the server or reads the cache. Tests that need tweets queue them
 * with FakeApi.serveTweets before launching.
 */
package com.loopeer.android.apps.passages;

import android.app.AlarmManager;
import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;

import com.loopeer.android.apps.passages.cache.CacheApis;
import com.loopeer.android.apps.passages.models.Barrage;
import com.loopeer.android.apps.passages.models.Tweet;
import com.loopeer.android.apps.passages.ui.activities.LaunchActivity;
import com.loopeer.android.apps.passages.utilities.PrefUtils;
import com.loopeer.android.apps.passages.utilities.TimeUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;

import static com.loopeer.android.apps.passages.FakeApi.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void setUp() throws Exception {
        FakeApi.start();
    }

    @Test
    public void firstLaunchOfTheDayLoadsTodaysTweets() throws Exception {
        // With two tweets queued, the first card reads "1/2" and shows 10 likes.
        FakeApi.serveTweets(2);
        LaunchActivity activity = FakeApi.launch();

        View card = FakeApi.topCard(activity);
        assertEquals("title 1", text(card, R.id.text_main_fragment_title));
        assertEquals("content 1", text(card, R.id.text_main_fragment_content));
        assertEquals("source 1", text(card, R.id.text_main_fragment_author));
        assertEquals("1/2", text(card, R.id.text_main_fragment_id));
        assertEquals("10", text(activity.findViewById(R.id.bar_main_fragment_action), R.id.text_main_bar_like));
        // The read day is saved as today's date, formatted from the current time in seconds; after
        // a failed fetch it stays "0", as the next test checks.
        assertEquals(TimeUtils.formateDateYmd(System.currentTimeMillis() / 1000), PrefUtils.getPrefReadDay());
        assertEquals(2, ((CacheApis.TweetCache) CacheApis.getTweetCache()).readInternal().size());
        // The start also sets the daily reminder.
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
    }

    @Test
    public void networkFailureToastsAndKeepsTheLoadingText() throws Exception {
        // No tweets are queued here, so the fetch fails.
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        FakeApi.await(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals(activity.getString(R.string.message_network_error), ShadowToast.getTextOfLatestToast());
        // A failed fetch does not hide the loading text.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.text_main_fragment_loading).getVisibility());
        assertEquals("0", PrefUtils.getPrefReadDay());
    }

    @Test
    public void anAnswerAfterTheScreenIsGoneIsCachedWithoutACrash() throws Exception {
        FakeApi.serveTweets(2);
        // The latch holds the answer back until the activity has gone through pause, stop and
        // destroy; counting it down then lets the answer arrive on a destroyed screen.
        FakeApi.sHold = new CountDownLatch(1);
        Robolectric.buildActivity(LaunchActivity.class).setup().pause().stop().destroy();
        FakeApi.sHold.countDown();

        // The tweets must still reach the cache; a crash on the late answer would fail the test.
        FakeApi.await(() -> ((CacheApis.TweetCache) CacheApis.getTweetCache()).readInternal().size() == 2);
    }

    @Test
    public void sameDayLaunchReadsTheCacheAtTheSavedCard() throws Exception {
        FakeApi.serveTweets(3);
        FakeApi.launch();
        // The read count is a zero-based card index, so 1 makes the reopened screen start on the
        // second card, shown as "2/3".
        PrefUtils.setPrefReadNumToday(1);
        // With today's answer removed, a second fetch would fail; the single GET counted below
        // shows that the reopen read the cache.
        FakeApi.ANSWERS.remove(FakeApi.TODAY);

        LaunchActivity again = FakeApi.launch();

        assertEquals("title 2", text(FakeApi.topCard(again), R.id.text_main_fragment_title));
        assertEquals("2/3", text(FakeApi.topCard(again), R.id.text_main_fragment_id));
        assertEquals(1, Collections.frequency(FakeApi.REQUESTS, "GET " + FakeApi.TODAY));
    }

    @Test
    public void aNewDayClearsBothCachesAndFetchesAgain() throws Exception {
        Tweet old = new Tweet();
        old.id = 99;
        CacheApis.getTweetCache().save(new ArrayList<>(Collections.singletonList(old)));
        CacheApis.getBarrageCache().save(new ArrayList<>(Collections.singletonList(new Barrage("old", 99))));
        // A saved read day in the past marks this launch as the start of a new day.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(PrefUtils.PREF_READ_DAY, "2000-01-01").commit();
        FakeApi.serveTweets(1);

        LaunchActivity activity = FakeApi.launch();

        assertEquals("title 1", text(FakeApi.topCard(activity), R.id.text_main_fragment_title));
        assertEquals(1, ((CacheApis.TweetCache) CacheApis.getTweetCache()).readInternal().size());
        // The barrage cache for tweet 99 is emptied as well, not only the tweet cache.
        assertTrue(((CacheApis.BarrageCache) CacheApis.getBarrageCache()).readInternal(99).isEmpty());
    }
}
