/*
 * Creates the Retrofit proxy for TweetService once per ApiService, aimed at API_URL and decoding
 * JSON with the Gson from GsonUtils, then returns that same proxy on later calls. API_URL is read
 * when the class loads, so the passages.api.url property only takes effect if it is set before
 * that.
 */
package com.loopeer.android.apps.passages.api;

import com.loopeer.android.apps.passages.api.services.TweetService;
import com.loopeer.android.apps.passages.utilities.GsonUtils;

import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;

public class ApiService {

    /**
     * The server's address, from the system property passages.api.url; by default the stand-in
     * server on this machine.
     */
    public static final String API_URL = System.getProperty("passages.api.url", "http://127.0.0.1:18080");

    /**
     * Null until tweetService is first called.
     */
    private TweetService mTweetService;

    public TweetService tweetService() {
        if (mTweetService == null) {
            RestAdapter restAdapter = new RestAdapter.Builder()
                    .setEndpoint(API_URL)
                    .setConverter(new GsonConverter(GsonUtils.getGson()))
                    .build();
            mTweetService = restAdapter.create(TweetService.class);
        }
        return mTweetService;
    }
}
