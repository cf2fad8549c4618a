/*
 * Declares the asynchronous HTTP calls for today's tweets, likes, draft and barrage submission and
 * barrage listing. Each method returns nothing and delivers its parsed transform object to the
 * given Callback.
 */
package com.loopeer.android.apps.passages.api.services;

import com.loopeer.android.apps.passages.api.transforms.BarrageListTransforms;
import com.loopeer.android.apps.passages.api.transforms.BarrageTransforms;
import com.loopeer.android.apps.passages.api.transforms.BaseTransforms;
import com.loopeer.android.apps.passages.api.transforms.TweetListTransforms;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public interface TweetService {

    @GET("/api/v2/tweet/today")
    void getTweetListV2(Callback<TweetListTransforms> callback);

    @POST("/api/v2/tweet/like")
    void dolike(@Query("tweet_id") int tweetId, Callback<BaseTransforms> callback);

    /**
     * Author and content travel as URL query parameters even on these POST calls, not in a request
     * body.
     */
    @POST("/api/v2/draft/submit")
    void doDraftSubmit(@Query("author") String author,
                       @Query("content") String content,
                       Callback<BaseTransforms> callback);

    @POST("/api/v2/barrage/submit")
    void doBarrageSubmit(@Query("tweet_id") int tweetId,
                       @Query("content") String content,
                       Callback<BarrageTransforms> callback);

    @GET("/api/v2/barrage/list")
    void getBarrageList(@Query("tweet_id") int tweetId, Callback<BarrageListTransforms> callback);
}
