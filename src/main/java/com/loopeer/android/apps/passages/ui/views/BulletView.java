/*
 * Plays one tweet's barrages through a single TextView, white text on a dark translucent backdrop,
 * that slides over six seconds from the right edge to past the left edge. The TextView then shows
 * the next barrage. setData resets all state and asks the barrage cache first. An empty cache
 * triggers a server fetch whose list is saved and then played. A Handler runnable chains floatNext
 * calls. mScreenPause, set by screenStop and cleared by reStart, halts the chain. refresh inserts
 * a new barrage at the cursor mNext.
 */
package com.loopeer.android.apps.passages.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.loopeer.android.apps.passages.api.services.TweetService;
import com.loopeer.android.apps.passages.api.transforms.BarrageListTransforms;
import com.loopeer.android.apps.passages.cache.CacheApis;
import com.loopeer.android.apps.passages.models.Barrage;
import com.loopeer.android.apps.passages.models.Tweet;
import com.loopeer.android.apps.passages.utilities.ServiceUtils;
import com.loopeer.android.http.Callbacks;
import com.loopeer.android.http.Result;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Barrage overlay of one tweet: its barrages float across the view from right to left, one at a
 * time, over and over.
 */
public class BulletView extends FrameLayout {
    /**
     * Both the slide length and the delay before the next step, so each barrage finishes crossing
     * just as the next one starts.
     */
    private static final long FLOAT_DURATION = 6000;

    private final ArrayList<Barrage> mBarrages = new ArrayList<>();
    private final Handler mHandler = new Handler();
    private final TextView mTextBullet;
    private TweetService mTweetService;
    private Tweet mTweet;
    /**
     * Index of the barrage to show next; it wraps to 0 once it passes the end, so the list repeats
     * without end.
     */
    private int mNext;
    /**
     * While true, floatNext returns at once; only reStart clears it, and setData leaves it as it
     * is.
     */
    private boolean mScreenPause;

    /**
     * A single instance, so that removeCallbacks can cancel exactly the pending step.
     */
    private final Runnable mFloatNext = new Runnable() {
        @Override
        public void run() {
            floatNext();
        }
    };

    public BulletView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextBullet = new TextView(context);
        mTextBullet.setTextColor(Color.WHITE);
        // ARGB value: black at alpha 0x99 (153 of 255), a partly transparent backdrop behind the
        // text.
        mTextBullet.setBackgroundColor(0x99000000);
        mTextBullet.setSingleLine(true);
        addView(mTextBullet, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Every view shares the one ApiService held by ServiceUtils, and so the same TweetService
        // proxy.
        mTweetService = ServiceUtils.getApiService().tweetService();
    }

    /**
     * Loads the tweet's barrages from the cache, or from the server when the cache holds none.
     */
    public void setData(final Tweet tweet, boolean shown) {
        // Clears the list, the cursor, the pending step and the running slide before loading, so a
        // reused view never plays the previous tweet's barrages. mTweet is what doGetBarrages
        // compares a late answer against.
        mTweet = tweet;
        mBarrages.clear();
        mNext = 0;
        mHandler.removeCallbacks(mFloatNext);
        mTextBullet.clearAnimation();
        mTextBullet.setText(null);
        setVisibility(shown ? View.VISIBLE : View.GONE);
        // Only onCacheLoaded acts; the other callbacks are left empty for this read.
        CacheApis.getBarrageCache().read(new Callbacks.RequestCallback<ArrayList<Barrage>>() {
            @Override
            public void onRequestComplete(Result<ArrayList<Barrage>> result) {
            }

            @Override
            public void onRequestFailure(Result<ArrayList<Barrage>> result) {
            }

            @Override
            public void onRequestFailure(RetrofitError error) {
            }

            @Override
            public void onRequestNetworkError() {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public boolean canCache() {
                return true;
            }

            @Override
            public void handleLocalCache(ArrayList<Barrage> barrages) {
            }

            @Override
            public void onCacheLoaded(ArrayList<Barrage> barrages) {
                // A null or empty cache result means nothing is stored, so the server is asked; a
                // non-empty one is played with no request.
                if (barrages != null && barrages.size() > 0) {
                    addBarrages(barrages);
                } else {
                    doGetBarrages(tweet);
                }
            }
        }, tweet.id);
    }

    private void doGetBarrages(final Tweet tweet) {
        mTweetService.getBarrageList(tweet.id, new Callback<BarrageListTransforms>() {
            @Override
            public void success(BarrageListTransforms barrageListTransforms, Response response) {
                // An answer for a tweet no longer shown is dropped.
                if (barrageListTransforms.isSuccessed() && barrageListTransforms.mBarrages != null
                        && tweet == mTweet) {
                    // Saves the fetched list, then plays it.
                    CacheApis.getBarrageCache().save(barrageListTransforms.mBarrages);
                    addBarrages(barrageListTransforms.mBarrages);
                }
            }

            // Failures are ignored: the overlay stays empty until setData is called again.
            @Override
            public void failure(RetrofitError error) {
            }
        });
    }

    /**
     * Appends and starts playback at once; because floatNext cancels any pending step, a call
     * during a slide cuts to the barrage at mNext.
     */
    private void addBarrages(ArrayList<Barrage> barrages) {
        mBarrages.addAll(barrages);
        floatNext();
    }

    private void floatNext() {
        // Cancelling first keeps at most one pending step, whether the call comes from the
        // runnable, addBarrages, refresh or reStart.
        mHandler.removeCallbacks(mFloatNext);
        if (mScreenPause || mBarrages.isEmpty()) {
            return;
        }
        // Wrap-around: with 3 barrages, after index 2 is shown mNext is 3, so the next call shows
        // index 0 again.
        if (mNext >= mBarrages.size()) {
            mNext = 0;
        }
        mTextBullet.setText(mBarrages.get(mNext++).content);
        // measure(0, 0) passes UNSPECIFIED specs, which gives the full single-line width of the
        // new text before any layout pass.
        mTextBullet.measure(0, 0);
        // Moves from x = view width to x = minus text width, starting just off the right edge and
        // ending fully off the left; e.g. a view 1080 wide and text 300 wide travel 1380 px in 6
        // s.
        TranslateAnimation animation = new TranslateAnimation(getWidth(), -mTextBullet.getMeasuredWidth(), 0, 0);
        animation.setDuration(FLOAT_DURATION);
        mTextBullet.startAnimation(animation);
        mHandler.postDelayed(mFloatNext, FLOAT_DURATION);
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    /**
     * Adds a barrage just posted and floats it at once (or first, when the flow resumes).
     */
    public void refresh(Barrage barrage) {
        // With mNext at 2 of 4, the new barrage takes index 2, the old index 2 moves to 3, and
        // floatNext shows the new one and advances past it.
        mBarrages.add(mNext, barrage);
        floatNext();
    }

    public void screenStop() {
        // Cancels the pending step and the running slide but keeps mNext, so reStart continues
        // from the same barrage.
        mScreenPause = true;
        mHandler.removeCallbacks(mFloatNext);
        mTextBullet.clearAnimation();
    }

    public boolean isScreenPause() {
        return mScreenPause;
    }

    public void reStart() {
        mScreenPause = false;
        floatNext();
    }
}
