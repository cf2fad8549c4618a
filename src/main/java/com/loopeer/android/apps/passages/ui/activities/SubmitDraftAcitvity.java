/*
 * Lets the user write a draft with a name and sends it to the server through TweetService. The
 * screen closes shortly after a successful reply. onCreate binds the views, gets the service, sets
 * a gradient background and limits the content to 140 characters. The isDoingSubmit flag is set
 * before the request and cleared in both callbacks, so a second tap while a request is pending
 * only shows a toast.
 */
package com.loopeer.android.apps.passages.ui.activities;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.loopeer.android.activities.BaseActivity;
import butterknife.InjectView;
import butterknife.OnClick;

import com.loopeer.android.apps.passages.R;
import com.loopeer.android.apps.passages.api.services.TweetService;
import com.loopeer.android.apps.passages.api.transforms.BaseTransforms;
import com.loopeer.android.apps.passages.utilities.GradientBackgroundUtils;
import com.loopeer.android.apps.passages.utilities.PrefUtils;
import com.loopeer.android.apps.passages.utilities.ServiceUtils;
import com.loopeer.android.apps.passages.utilities.ToastUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SubmitDraftAcitvity extends BaseActivity {

    @InjectView(R.id.edit_draft_content)
    EditText mEditDraftContent;
    @InjectView(R.id.edit_draft_name)
    EditText mEditDraftName;
    @InjectView(R.id.image_main_fragment_background1)
    ImageView mImageMainFragmentBackground1;
    @InjectView(R.id.image_main_fragment_background2)
    ImageView mImageMainFragmentBackground2;

    private TweetService mTweetService;

    /**
     * True while a submit request is pending. Each Retrofit callback resets it, whether the reply
     * succeeds, reports an error or the call fails.
     */
    private Boolean isDoingSubmit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_draft);
        ButterKnife.inject(this);
        mTweetService = ServiceUtils.getApiService().tweetService();
        initialBackground();
        initTextWatcher();
    }

    @OnClick({R.id.btn_close, R.id.btn_submit})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                finish();
                break;
            case R.id.btn_submit:
                doSubmit();
                break;
        }
    }

    private void doSubmit() {
        // Both inputs are trimmed, so text made only of spaces counts as empty. Content is checked
        // before name, so each tap shows at most one validation toast.
        String content = mEditDraftContent.getText().toString().trim();
        String name = mEditDraftName.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, R.string.draft_toast_content_not_empty, Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, R.string.draft_toast_name_not_empty, Toast.LENGTH_SHORT).show();
        } else {
            // Reads and sets the pending flag together. If a request is already out, the tap only
            // shows a toast and sends nothing.
            synchronized (isDoingSubmit) {
                if (isDoingSubmit) {
                    Toast.makeText(this, R.string.toast_bullet_input_is_doing, Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    isDoingSubmit = true;
                }
            }

            // Retrofit runs these callbacks on the main thread on Android, so they can show toasts
            // and finish the activity directly.
            mTweetService.doDraftSubmit(name, content, new Callback<BaseTransforms>() {
                @Override
                public void success(BaseTransforms baseTransforms, Response response) {
                    synchronized (isDoingSubmit) {
                        isDoingSubmit = false;
                    }
                    // A reply can arrive and still report failure. In that case the server's
                    // message is shown and the screen stays open, so the user can try again.
                    if (baseTransforms.isSuccessed()) {
                        Toast.makeText(SubmitDraftAcitvity.this, R.string.draft_toast_submit_success, Toast.LENGTH_SHORT).show();
                        // Waits 500 ms before finishing, so the success toast shows before the
                        // screen closes.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 500);
                    } else {
                        Toast.makeText(SubmitDraftAcitvity.this, baseTransforms.message, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    synchronized (isDoingSubmit) {
                        isDoingSubmit = false;
                    }
                    // Network and HTTP failures are passed to ToastUtils with the raw
                    // RetrofitError, and the typed text stays in place.
                    ToastUtils.show(SubmitDraftAcitvity.this, error);
                }
            });
        }
    }

    private void initialBackground(){
        // Today's read count, taken from preferences, is the index that picks the gradient. Only
        // the first background image is shown, and the second is hidden.
        int dataIndex = PrefUtils.getPrefReadNumToday();
        mImageMainFragmentBackground1.setImageDrawable(GradientBackgroundUtils.getGradientDrawableTopBottom(dataIndex));
        mImageMainFragmentBackground1.setVisibility(View.VISIBLE);
        mImageMainFragmentBackground2.setVisibility(View.GONE);
    }

    private void initTextWatcher(){
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Past 140 characters the text is cut to its first 140 and the caret is moved to
                // the end. setText runs this watcher again, but 140 is within the limit, so it
                // stops there.
                if(s.length() > 140){
                    Toast.makeText(SubmitDraftAcitvity.this, R.string.draft_toast_text_too_long, Toast.LENGTH_SHORT).show();
                    mEditDraftContent.setText(s.subSequence(0, 140));
                    mEditDraftContent.setSelection(140);
                }
            }
        };
        // Only the content field is watched, so the name field has no length limit here.
        mEditDraftContent.addTextChangedListener(textWatcher);
    }


}
