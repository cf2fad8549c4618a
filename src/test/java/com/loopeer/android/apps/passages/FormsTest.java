/*
 * Drives the barrage input screen and the draft form under Robolectric against FakeApi. Each test
 * first queues a canned JSON answer in FakeApi.ANSWERS, keyed by path, then fills the EditTexts
 * and clicks submit. It waits with FakeApi.await, then checks the request lines recorded in
 * FakeApi.REQUESTS, the latest toast, and whether the activity is finishing. Requests are recorded
 * as "METHOD path?query", so the assertions compare whole strings, including the order of the
 * query parameters.
 */
package com.loopeer.android.apps.passages;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.loopeer.android.apps.passages.models.Barrage;
import com.loopeer.android.apps.passages.models.Tweet;
import com.loopeer.android.apps.passages.ui.activities.InputBulletActivity;
import com.loopeer.android.apps.passages.ui.activities.SubmitDraftAcitvity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The barrage input and the draft form. */
@RunWith(RobolectricTestRunner.class)
public class FormsTest {
    /**
     * Each path begins with a slash and carries no query, because it is matched against request
     * lines of the form "POST <path>?<query>".
     */
    private static final String BARRAGE_SUBMIT = "/api/v2/barrage/submit";
    private static final String DRAFT_SUBMIT = "/api/v2/draft/submit";

    @Before
    public void setUp() throws Exception {
        // Runs before every test. The checks that REQUESTS is empty, or holds exactly one entry,
        // depend on each test starting with no recorded requests.
        FakeApi.start();
    }

    private static String repeat(char c, int count) {
        // new char[count] is filled with '\0', and replace turns each of those into c. So
        // repeat('a', 3) gives "aaa", and a count of zero gives an empty string.
        return new String(new char[count]).replace('\0', c);
    }

    private InputBulletActivity openBulletInput() {
        // The Tweet goes in as the "tweet" extra; its id 5 later shows up as tweet_id=5 in the
        // submit request.
        Tweet tweet = new Tweet();
        tweet.id = 5;
        InputBulletActivity activity = Robolectric.buildActivity(InputBulletActivity.class,
                new Intent().putExtra("tweet", tweet)).setup().get();
        // Idles 400 ms after setup so that the screen has settled before the test types or clicks.
        FakeApi.idle(400);
        return activity;
    }

    @Test
    public void aPostedBarrageComesBackAsTheResult() throws Exception {
        // Code 0 with a data object is the success answer; its id 3 and content "hello" come back
        // in the result Barrage checked at the end.
        FakeApi.ANSWERS.put(BARRAGE_SUBMIT, "{\"code\":0,\"data\":{\"id\":3,\"content\":\"hello\",\"tweet_id\":5}}");
        InputBulletActivity activity = openBulletInput();
        ((EditText) activity.findViewById(R.id.edit_bullet)).setText("  hello ");
        // The typed text has spaces around it, yet the request below carries content=hello, so the
        // input is trimmed before it is sent.
        activity.findViewById(R.id.btn_bullet_submit).performClick();
        // Waits until the screen finishes itself, which happens once the success answer has been
        // handled.
        FakeApi.await(activity::isFinishing);

        assertTrue(FakeApi.REQUESTS.contains("POST " + BARRAGE_SUBMIT + "?tweet_id=5&content=hello"));
        assertEquals(activity.getString(R.string.toast_bullet_submit_success), ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The caller gets the new item from the result intent: the Barrage parsed from the answer,
        // stored under the "barrage" extra.
        Barrage barrage = (Barrage) shadowOf(activity).getResultIntent().getSerializableExtra("barrage");
        assertEquals(3, barrage.id);
        assertEquals("hello", barrage.content);
    }

    @Test
    public void barrageInputRules() throws Exception {
        // A non-zero code carries a message; the screen shows that message as a toast and stays
        // open.
        FakeApi.ANSWERS.put(BARRAGE_SUBMIT, "{\"code\":4,\"message\":\"refused by the server\"}");
        InputBulletActivity activity = openBulletInput();
        EditText edit = (EditText) activity.findViewById(R.id.edit_bullet);

        // Text made only of spaces counts as empty, so the click toasts and sends nothing.
        edit.setText("   ");
        activity.findViewById(R.id.btn_bullet_submit).performClick();
        assertEquals(activity.getString(R.string.toast_bullet_input_not_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(FakeApi.REQUESTS.isEmpty());

        edit.setText(repeat('a', 61));
        // The field's length limit cuts the 61 characters to 60 and raises the too-long toast.
        // Exactly 60 characters are kept whole.
        assertEquals(60, edit.getText().length());
        assertEquals(activity.getString(R.string.barrage_toast_text_too_long), ShadowToast.getTextOfLatestToast());
        edit.setText(repeat('b', 60));
        assertEquals(60, edit.getText().length());

        activity.findViewById(R.id.btn_bullet_submit).performClick();
        // This second click comes before the first answer has been handled, so it only toasts the
        // busy message; REQUESTS ends with a single entry.
        activity.findViewById(R.id.btn_bullet_submit).performClick();
        assertEquals(activity.getString(R.string.toast_bullet_input_is_doing), ShadowToast.getTextOfLatestToast());
        FakeApi.await(() -> "refused by the server".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertEquals(1, FakeApi.REQUESTS.size());

        // Clicking the root frame closes the screen with RESULT_CANCELED and sends nothing.
        activity.findViewById(R.id.root_frame).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void aSentDraftClosesTheFormHalfASecondLater() throws Exception {
        // For drafts, code 0 without a data object is the success answer.
        FakeApi.ANSWERS.put(DRAFT_SUBMIT, "{\"code\":0}");
        SubmitDraftAcitvity activity = Robolectric.buildActivity(SubmitDraftAcitvity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edit_draft_content)).setText("a joke");
        ((EditText) activity.findViewById(R.id.edit_draft_name)).setText("me");
        activity.findViewById(R.id.btn_submit).performClick();
        // Waits only for the first toast, so the checks that follow see the form before its
        // delayed close.
        FakeApi.await(() -> ShadowToast.getTextOfLatestToast() != null);

        // Author comes before content in the query, and the space in "a joke" is form-encoded as
        // '+'.
        assertEquals(Collections.singletonList("POST " + DRAFT_SUBMIT + "?author=me&content=a+joke"), FakeApi.REQUESTS);
        assertEquals(activity.getString(R.string.draft_toast_submit_success), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // On success the form closes after a delay: it is still open right after the toast and is
        // finishing once 520 ms more have passed.
        FakeApi.idle(520);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void draftFormRules() throws Exception {
        // This refusal is only reached once the form's own checks pass.
        FakeApi.ANSWERS.put(DRAFT_SUBMIT, "{\"code\":2,\"message\":\"author and content are needed\"}");
        SubmitDraftAcitvity activity = Robolectric.buildActivity(SubmitDraftAcitvity.class).setup().get();
        EditText content = (EditText) activity.findViewById(R.id.edit_draft_content);
        EditText name = (EditText) activity.findViewById(R.id.edit_draft_name);

        // Content is checked before name: with both fields empty, the content toast is the one
        // shown.
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals(activity.getString(R.string.draft_toast_content_not_empty), ShadowToast.getTextOfLatestToast());
        content.setText("x");
        // A name of a single space counts as empty, just like blank content.
        name.setText(" ");
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals(activity.getString(R.string.draft_toast_name_not_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(FakeApi.REQUESTS.isEmpty());

        // The field limit cuts 141 characters to 140 and raises the too-long toast.
        content.setText(repeat('c', 141));
        assertEquals(140, content.getText().length());
        assertEquals(activity.getString(R.string.draft_toast_text_too_long), ShadowToast.getTextOfLatestToast());

        name.setText("me");
        activity.findViewById(R.id.btn_submit).performClick();
        activity.findViewById(R.id.btn_submit).performClick();
        // The busy toast reuses the barrage input's string resource.
        assertEquals(activity.getString(R.string.toast_bullet_input_is_doing), ShadowToast.getTextOfLatestToast());
        FakeApi.await(() -> "author and content are needed".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one request carries the 140 'c' characters, which shows that the quick second
        // click sent nothing.
        assertEquals(1, Collections.frequency(FakeApi.REQUESTS, "POST " + DRAFT_SUBMIT + "?author=me&content=" + repeat('c', 140)));

        // With no answer queued for the path, the test expects the call to fail and the generic
        // network-error toast to appear.
        FakeApi.ANSWERS.remove(DRAFT_SUBMIT);
        activity.findViewById(R.id.btn_submit).performClick();
        FakeApi.await(() -> activity.getString(R.string.message_network_error).equals(ShadowToast.getTextOfLatestToast()));

        // The close button finishes the form without sending anything.
        activity.findViewById(R.id.btn_close).performClick();
        assertTrue(activity.isFinishing());
    }
}
