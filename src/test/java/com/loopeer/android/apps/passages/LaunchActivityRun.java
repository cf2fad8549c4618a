/*
 * Walks the main screen end to end and prints what a user would see after each step, rather than
 * asserting. The steps are the first card, a like, a share, the barrage check box, posting a
 * barrage through the input screen and feeding its result back, swiping right until the see-you
 * screen appears, and sending a draft. Each step triggers a view, then waits with FakeApi.await or
 * FakeApi.idle before printScreen reads the card, like count and barrage overlay. mActivity must
 * be set by the launch before view or printScreen is called.
 */
package com.loopeer.android.apps.passages;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.loopeer.android.apps.passages.ui.activities.InputBulletActivity;
import com.loopeer.android.apps.passages.ui.activities.LaunchActivity;
import com.loopeer.android.apps.passages.ui.activities.SubmitDraftAcitvity;
import com.lorentzos.flingswipe.SwipeFlingAdapterView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app in its host against the server at passages.api.url (the stand-in server by
 * default) as a user would: it is not picked up by the test run; start it with
 * mvn -B test -Dtest=LaunchActivityRun
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityRun {
    /**
     * Set at the start of run; both view and printScreen read through it.
     */
    private LaunchActivity mActivity;

    @Test
    public void run() throws Exception {
        // Pausing the choreographer ties frame callbacks to the scheduler clock, so animations
        // move only when the run advances time.
        ShadowChoreographer.setPaused(true);
        mActivity = FakeApi.launch();
        printScreen("today's first card");

        // The count is captured first so that the wait can end on any change rather than on a
        // fixed value.
        String likes = FakeApi.text(view(R.id.bar_main_fragment_action), R.id.text_main_bar_like);
        view(R.id.button_main_like).performClick();
        FakeApi.await(() -> !likes.equals(FakeApi.text(view(R.id.bar_main_fragment_action), R.id.text_main_bar_like)));
        printScreen("after a like");

        // The icon is the private field iconWeixin on the action bar, reached by reflection and
        // clicked directly.
        view(R.id.button_main_share).performClick();
        ((View) ReflectionHelpers.getField(view(R.id.bar_main_fragment_action), "iconWeixin")).performClick();
        // The share is read back from log entries under the UMSocialService tag; the last entry
        // belongs to the click just made.
        List<ShadowLog.LogItem> shares = ShadowLog.getLogsForTag("UMSocialService");
        System.out.println("== shared to WeChat through the Umeng stand-in: " + shares.get(shares.size() - 1).msg);

        view(R.id.image_main_fragment_bullet).performClick();
        printScreen("after the barrage check box (toast: " + ShadowToast.getTextOfLatestToast() + ")");

        view(R.id.button_main_bullet).performClick();
        // The barrage input is started for a result, so the run builds that activity itself from
        // the captured intent.
        Intent bulletIntent = shadowOf(mActivity).getNextStartedActivityForResult().intent;
        InputBulletActivity input = Robolectric.buildActivity(InputBulletActivity.class, bulletIntent).setup().get();
        FakeApi.idle(500);
        ((EditText) input.findViewById(R.id.edit_bullet)).setText("LaunchActivityRun 的弹幕 " + System.currentTimeMillis() % 100000);
        input.findViewById(R.id.btn_bullet_submit).performClick();
        FakeApi.await(input::isFinishing);
        // Robolectric does not hand the result back by itself; receiveResult passes the input
        // screen's result code and intent to the main screen.
        shadowOf(mActivity).receiveResult(bulletIntent, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
        FakeApi.idle(100);
        printScreen("after posting a barrage (toast: " + ShadowToast.getTextOfLatestToast() + ")");

        // Swipes right at most ten times and stops once the see-you button exists; the bound keeps
        // the loop finite if the button never appears.
        for (int swipes = 0; swipes < 10 && view(R.id.container_see_you_btn) == null; swipes++) {
            ((SwipeFlingAdapterView) view(R.id.swipeflingview)).getTopCardListener().selectRight();
            // Each swipe's fling needs time to complete before the next card is read.
            FakeApi.idle(1000);
            if (view(R.id.container_see_you_btn) == null) {
                printScreen("after a swipe to the right");
            }
        }
        System.out.println("== the see-you screen is up");

        view(R.id.container_see_you_btn).performClick();
        // The see-you button starts the draft form, which is built here from the next started
        // intent.
        Activity draft = Robolectric.buildActivity(SubmitDraftAcitvity.class,
                shadowOf(mActivity).getNextStartedActivity()).setup().get();
        ((EditText) draft.findViewById(R.id.edit_draft_content)).setText("LaunchActivityRun 投来的段子");
        ((EditText) draft.findViewById(R.id.edit_draft_name)).setText("LaunchActivityRun");
        draft.findViewById(R.id.btn_submit).performClick();
        // Waits for the draft screen to finish itself after a successful send.
        FakeApi.await(draft::isFinishing);
        System.out.println("== draft sent; toast: " + ShadowToast.getTextOfLatestToast() + "; draft screen closed: " + draft.isFinishing());
    }

    private View view(int id) {
        // Returns null when the id is not in the current layout; the swipe loop relies on this to
        // detect the see-you screen.
        return mActivity.findViewById(id);
    }

    private void printScreen(String title) {
        // The selected view of the swipe container is the card on top, and the overlay's first
        // child is the floating barrage text.
        View card = ((SwipeFlingAdapterView) view(R.id.swipeflingview)).getSelectedView();
        ViewGroup bullet = (ViewGroup) view(R.id.view_bullet);
        System.out.println("== " + title);
        System.out.println("card:    " + FakeApi.text(card, R.id.text_main_fragment_id) + " " + FakeApi.text(card, R.id.text_main_fragment_title)
                + " / " + FakeApi.text(card, R.id.text_main_fragment_content) + " / " + FakeApi.text(card, R.id.text_main_fragment_author));
        System.out.println("likes:   " + FakeApi.text(view(R.id.bar_main_fragment_action), R.id.text_main_bar_like));
        System.out.println("barrage: " + (bullet.getVisibility() == View.VISIBLE ? "shown" : "hidden") + ", floating \""
                + ((TextView) bullet.getChildAt(0)).getText() + "\"");
    }
}
