package com.loopeer.android.apps.passages;

import android.view.View;
import android.widget.TextView;

import com.loopeer.android.apps.passages.ui.activities.LaunchActivity;
import com.loopeer.android.apps.passages.utilities.PrefUtils;
import com.loopeer.android.apps.passages.utilities.TimeUtils;

import com.lorentzos.flingswipe.SwipeFlingAdapterView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void setUp() throws Exception {
        FakeApi.start();
    }

    @Test
    public void firstLaunchOfTheDayLoadsTodaysTweets() throws Exception {
        FakeApi.ANSWERS.put("/api/v2/tweet/today", "{\"code\":0,\"data\":[" + FakeApi.tweet(1, "first", 12)
                + "," + FakeApi.tweet(2, "second", 3) + "]}");
        FakeApi.ANSWERS.put("/api/v2/barrage/list", "{\"code\":0,\"data\":[]}");
        final LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        FakeApi.await(() -> activity.findViewById(R.id.swipeflingview) != null
                && ((SwipeFlingAdapterView) activity.findViewById(R.id.swipeflingview)).getSelectedView() != null);

        View card = ((SwipeFlingAdapterView) activity.findViewById(R.id.swipeflingview)).getSelectedView();
        assertEquals("first", ((TextView) card.findViewById(R.id.text_main_fragment_title)).getText().toString());
        assertEquals("content 1", ((TextView) card.findViewById(R.id.text_main_fragment_content)).getText().toString());
        assertEquals("source 1", ((TextView) card.findViewById(R.id.text_main_fragment_author)).getText().toString());
        assertEquals("1/2", ((TextView) card.findViewById(R.id.text_main_fragment_id)).getText().toString());
        assertEquals("12", ((TextView) activity.findViewById(R.id.text_main_bar_like)).getText().toString());
        assertEquals(TimeUtils.formateDateYmd(System.currentTimeMillis() / 1000), PrefUtils.getPrefReadDay());
    }
}
