/*
 * An input row for posting a bullet comment on a tweet. setData hides the view and, 300 ms later,
 * focuses the field, requests the soft keyboard and shows the view. Submitting trims the text,
 * rejects empty input and posts it through TweetService. On success it passes the returned Barrage
 * to the listener and hides the view and keyboard. isDoingSubmit blocks a second submit while one
 * is pending, and a text watcher caps the input at 60 characters.
 */
package com.loopeer.android.apps.passages.ui.views;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.loopeer.android.apps.passages.R;
import com.loopeer.android.apps.passages.api.services.TweetService;
import com.loopeer.android.apps.passages.api.transforms.BarrageTransforms;
import com.loopeer.android.apps.passages.models.Barrage;
import com.loopeer.android.apps.passages.models.Tweet;
import com.loopeer.android.apps.passages.utilities.ServiceUtils;
import com.loopeer.android.apps.passages.utilities.ToastUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class BulletInputView extends LinearLayout {
    @InjectView(R.id.edit_bullet)
    EditText mEditBullet;

    /**
     * Context from the constructor, used for inflating, toasts and the input manager; error toasts
     * cast it to Activity.
     */
    private Context mContext;
    private TweetService mTweetService;
    private Tweet mTweet;
    /**
     * True from the start of doSubmit until empty input is rejected or the request ends in success
     * or failure.
     */
    private Boolean isDoingSubmit = false;
    private SubmitBarrageListener mSubmitBarrageListener;

    public interface SubmitBarrageListener {
        void submitBarrageSuccess(Barrage barrage);
    }

    public BulletInputView(Context context) {
        this(context, null);
    }

    public BulletInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BulletInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        LayoutInflater.from(mContext).inflate(R.layout.view_input_buttet, this);
        ButterKnife.inject(this);
        mTweetService = ServiceUtils.getApiService().tweetService();
        initTextWatcher();
    }

    /**
     * new Handler() binds to the calling thread's Looper, so this needs a thread with one, such as
     * the main thread. The view stays INVISIBLE, keeping its layout space, for the 300 ms before
     * showBulletInputView runs.
     */
    public void setData(Tweet tweet, SubmitBarrageListener listener) {
        setVisibility(View.INVISIBLE);
        mTweet = tweet;
        mSubmitBarrageListener = listener;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showBulletInputView();
            }
        }, 300);
    }

    @OnClick(R.id.btn_bullet_submit)
    public void OnClick(View view) {
        doSubmit();
    }

    private void doSubmit() {
        synchronized (isDoingSubmit) {
            if (isDoingSubmit) {
                Toast.makeText(mContext, R.string.toast_bullet_input_is_doing, Toast.LENGTH_SHORT).show();
                return;
            } else {
                isDoingSubmit = true;
            }
        }
        // Trimming comes before the empty check, so input of only spaces is rejected like empty
        // input.
        String content = mEditBullet.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(mContext, R.string.toast_bullet_input_not_empty, Toast.LENGTH_SHORT).show();
            synchronized (isDoingSubmit) {
                isDoingSubmit = false;
            }
        } else {
            mTweetService.doBarrageSubmit(mTweet.id, content, new Callback<BarrageTransforms>() {
                @Override
                public void success(BarrageTransforms baseTransforms, Response response) {
                    // Both a success flag and a non-null barrage are required; otherwise the
                    // server's message is shown and the view stays open. The guard is released
                    // before the listener runs and the view hides.
                    if (baseTransforms.isSuccessed() && baseTransforms.mBarrage != null) {
                        Toast.makeText(mContext, R.string.toast_bullet_submit_success, Toast.LENGTH_SHORT).show();
                        synchronized (isDoingSubmit) {
                            isDoingSubmit = false;
                        }
                        mSubmitBarrageListener.submitBarrageSuccess(baseTransforms.mBarrage);
                        hideBulletInputView();
                    } else {
                        Toast.makeText(mContext, baseTransforms.message, Toast.LENGTH_SHORT).show();
                        synchronized (isDoingSubmit) {
                            isDoingSubmit = false;
                        }
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    // The cast fails if the view was built with a non-Activity context.
                    ToastUtils.show(((Activity) mContext), error);
                    synchronized (isDoingSubmit) {
                        isDoingSubmit = false;
                    }
                }
            });
        }
    }

    /**
     * The field is made focusable before requestFocus so it can take focus, and showSoftInput then
     * targets it.
     */
    private void showBulletInputView() {
        mEditBullet.setFocusable(true);
        mEditBullet.setFocusableInTouchMode(true);
        mEditBullet.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) mEditBullet.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(mEditBullet, 0);
        setVisibility(View.VISIBLE);
    }

    /**
     * Public so the host can close the input; GONE drops the view from layout, unlike the
     * INVISIBLE state used by setData.
     */
    public void hideBulletInputView() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditBullet.getWindowToken(), 0);
        setVisibility(View.GONE);
    }

    /**
     * Only afterTextChanged does any work; the other two callbacks are empty.
     */
    private void initTextWatcher() {
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Above 60 characters the text is cut to its first 60, e.g. pasting 70 leaves 60,
                // and the cursor goes to the end. setText fires this watcher again, but 60 is
                // within the limit, so it does not loop.
                if (s.length() > 60) {
                    Toast.makeText(mContext, R.string.barrage_toast_text_too_long, Toast.LENGTH_SHORT).show();
                    mEditBullet.setText(s.subSequence(0, 60));
                    mEditBullet.setSelection(60);
                }
            }
        };
        mEditBullet.addTextChangedListener(textWatcher);
    }

}
