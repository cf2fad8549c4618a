/*
 * A loading screen that gets the day's tweet list and then hands it to MainFragment. onViewCreated
 * binds the views, paints the background from today's read count, and picks a source. If the saved
 * read day is today it reads the cache; otherwise it clears the tweet and barrage caches and
 * fetches from the network. A non-empty cache or a successful fetch fills mTweets and calls
 * createFragment, which hides this fragment and adds MainFragment with the list. An empty cache
 * falls through to the network.
 */
package com.loopeer.android.apps.passages.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.loopeer.android.apps.passages.R;
import com.loopeer.android.apps.passages.api.services.TweetService;
import com.loopeer.android.apps.passages.api.transforms.TweetListTransforms;
import com.loopeer.android.apps.passages.cache.CacheApis;
import com.loopeer.android.apps.passages.models.Barrage;
import com.loopeer.android.apps.passages.models.Tweet;
import com.loopeer.android.apps.passages.models.Tweets;
import com.loopeer.android.apps.passages.utilities.GradientBackgroundUtils;
import com.loopeer.android.apps.passages.utilities.PrefUtils;
import com.loopeer.android.apps.passages.utilities.ServiceUtils;
import com.loopeer.android.apps.passages.utilities.TimeUtils;
import com.loopeer.android.apps.passages.utilities.ToastUtils;
import com.loopeer.android.http.Callbacks;
import com.loopeer.android.http.Result;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MainFragmentPre extends Fragment {
    @InjectView(R.id.image_main_fragment_background1)
    ImageView mImageMainFragmentBackground1;
    @InjectView(R.id.image_main_fragment_background2)
    ImageView mImageMainFragmentBackground2;

    @InjectView(R.id.text_main_fragment_loading)
    TextView mTextMainFragmentLoading;

    /**
     * The holder keeps its identity; the callbacks replace only its list, and createFragment puts
     * this whole holder into MainFragment's arguments.
     */
    private Tweets mTweets;
    private TweetService mTweetService;

    public static MainFragmentPre newInstance() {
        return new MainFragmentPre();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTweetService = ServiceUtils.getApiService().tweetService();
        mTweets = new Tweets();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_pre, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this, view);
        initialBackground();
        initialData();
    }

    private void initialBackground() {
        // Uses the same saved index as MainFragment, so the loading background matches the
        // gradient of the first card shown.
        int dataIndex = PrefUtils.getPrefReadNumToday();
        mImageMainFragmentBackground1.setImageDrawable(GradientBackgroundUtils.getGradientDrawableTopBottom(dataIndex));
        mImageMainFragmentBackground1.setVisibility(View.VISIBLE);
        mImageMainFragmentBackground2.setVisibility(View.GONE);
    }

    private void initialData() {
        // The current time is passed in seconds and formatted as a date. A match means the list
        // for today is already cached.
        if (PrefUtils.getPrefReadDay().equals(TimeUtils.formateDateYmd(System.currentTimeMillis() / 1000))) {
            doGetCacheTweets();
        } else {
            // A past day's tweets and barrages are cleared before the new list is fetched and
            // saved.
            doDeleteCache();
            doGetNewTweets();
        }
    }

    private void doDeleteCache() {
        Tweet.deleteTweetCache();
        Barrage.deleteBarrageCache();
    }

    private void doGetCacheTweets() {
        CacheApis.getTweetCache().read(new Callbacks.RequestCallback<ArrayList>() {
            @Override
            public void onRequestComplete(Result<ArrayList> arrayListResult) {

            }

            @Override
            public void onRequestFailure(Result<ArrayList> arrayListResult) {

            }

            @Override
            public void onRequestFailure(RetrofitError retrofitError) {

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
            public void handleLocalCache(ArrayList arrayList) {

            }

            @Override
            public void onCacheLoaded(ArrayList arrayList) {
                // A null or empty cache is treated like a new day and falls through to the network
                // fetch.
                if (arrayList != null && arrayList.size() > 0) {
                    mTweets.mTweets = arrayList;
                    createFragment();
                } else {
                    doGetNewTweets();
                }
            }
        });
    }

    private void doGetNewTweets() {
        mTweetService.getTweetListV2(new Callback<TweetListTransforms>() {
            @Override
            public void success(TweetListTransforms tweetListTransforms, Response response) {
                // The list is used only when the response reports success and the list is
                // non-null. Otherwise nothing else happens and the loading text stays on screen.
                if (tweetListTransforms.isSuccessed()) {
                    if (tweetListTransforms.mTweetList != null) {
                        mTweets.mTweets = tweetListTransforms.mTweetList;
                        // The list is cached, today is stored as the read day and the count is
                        // reset to 0 before createFragment. MainFragment reads that count when its
                        // view is created, so it opens on the first card.
                        CacheApis.getTweetCache().save(tweetListTransforms.mTweetList);
                        PrefUtils.setPrefReadDay();
                        PrefUtils.setPrefReadNumToday(0);
                        createFragment();
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // On failure only a toast is shown, and the loading screen remains.
                ToastUtils.show(getActivity(), error);
            }
        });
    }

    private void createFragment() {
        // An answer that comes after the screen is gone has no activity to show it in.
        if (getActivity() == null) {
            return;
        }
        Fragment fragment = MainFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putSerializable("tweets", mTweets);
        fragment.setArguments(bundle);
        // commitAllowingStateLoss keeps a network reply that lands after the activity saved its
        // state from throwing an IllegalStateException.
        getActivity().getSupportFragmentManager().beginTransaction().hide(this)
                .add(R.id.root_container, fragment, "main_fragment").commitAllowingStateLoss();
        mTextMainFragmentLoading.setVisibility(View.GONE);
    }
}
