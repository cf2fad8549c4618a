/*
 * Turns Retrofit's two outcomes for a paged Result into the RequestCallback protocol. The subclass
 * sees each decoded result in handleData before the callback does. Code 0 may write mData to the
 * local cache and then reports completion; any other code reports a refusal. Transport failures
 * are split into network errors and all other errors.
 */
package com.loopeer.android.http;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Retrofit callback for a page of models: handleData sees every result first, then the request
 * callback is told the outcome, and onFinish comes last either way.
 */
public abstract class PaginatorCallbackDecoration<M> implements Callback<Result<ArrayList<M>>> {

    private final Callbacks.RequestCallback<ArrayList<M>> mRequestCallback;

    protected PaginatorCallbackDecoration(Callbacks.RequestCallback<ArrayList<M>> requestCallback) {
        mRequestCallback = requestCallback;
    }

    protected abstract void handleData(Result<ArrayList<M>> result);

    @Override
    public void success(Result<ArrayList<M>> result, Response response) {
        handleData(result);
        if (result.isSuccessed()) {
            // The cache write happens only for successful results, and only when canCache answers
            // true.
            if (mRequestCallback.canCache()) {
                mRequestCallback.handleLocalCache(result.mData);
            }
            mRequestCallback.onRequestComplete(result);
        } else {
            mRequestCallback.onRequestFailure(result);
        }
        mRequestCallback.onFinish();
    }

    @Override
    public void failure(RetrofitError error) {
        // Kind.NETWORK covers IO failures such as a dropped connection; HTTP, conversion and
        // unexpected errors go to onRequestFailure(RetrofitError).
        if (error.getKind() == RetrofitError.Kind.NETWORK) {
            mRequestCallback.onRequestNetworkError();
        } else {
            mRequestCallback.onRequestFailure(error);
        }
        mRequestCallback.onFinish();
    }
}
