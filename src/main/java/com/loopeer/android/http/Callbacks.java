package com.loopeer.android.http;

import retrofit.RetrofitError;

public class Callbacks {

    /**
     * Hears how a request, or a read of its cached data, ended.
     */
    public interface RequestCallback<T> {
        void onRequestComplete(Result<T> result);

        void onRequestFailure(Result<T> result);

        void onRequestFailure(RetrofitError error);

        void onRequestNetworkError();

        void onFinish();

        boolean canCache();

        void handleLocalCache(T data);

        void onCacheLoaded(T data);
    }
}
