/*
 * Forwards every RequestCallback event to a wrapped callback, so a subclass can override single
 * events and still reach the original. A null wrapped callback turns each event into a no-op, with
 * isShowError falling back to true and getId to null, matching ApiBaseCallback.
 */
package com.loopeer.android.apps.bootstrap;

import com.loopeer.android.http.Result;

import java.util.ArrayList;

import retrofit.RetrofitError;

public class ApiCallbackDecorator<Data> implements PaginatorCallback.RequestCallback<Data> {

    /**
     * May be null; each forwarding method checks it before calling through.
     */
    private PaginatorCallback.RequestCallback<Data> mOrigin;

    /**
     * Private, so instances are only built by passing a wrapped callback, which may still be null.
     */
    private ApiCallbackDecorator() {
    }

    public ApiCallbackDecorator(PaginatorCallback.RequestCallback<Data> origin) {
        mOrigin = origin;
    }

    @Override
    public void onRequestComplete() {
        if (mOrigin != null)
            mOrigin.onRequestComplete();
    }

    @Override
    public void onRequestCanceled() {
        if (mOrigin != null)
            mOrigin.onRequestCanceled();
    }

    @Override
    public void onRequestTimeout() {
        if (mOrigin != null)
            mOrigin.onRequestTimeout();
    }

    @Override
    public void onRequestFailure(Result result) {
        if (mOrigin != null)
            mOrigin.onRequestFailure(result);
    }

    @Override
    public void onRequestFailure(RetrofitError error) {
        if (mOrigin != null)
            mOrigin.onRequestFailure(error);
    }

    @Override
    public void onFinish() {
        if (mOrigin != null)
            mOrigin.onFinish();
    }

    @Override
    public boolean isShowError() {
        return mOrigin == null ? true : mOrigin.isShowError();
    }

    @Override
    public void onCacheLoaded(ArrayList<Data> localData) {
        if (mOrigin != null)
            mOrigin.onCacheLoaded(localData);
    }

    @Override
    public void handleLocalCache(ArrayList<Data> respObject) {
        if (mOrigin != null)
            mOrigin.handleLocalCache(respObject);
    }

    @Override
    public Object getId(Data resource) {
        return mOrigin == null ? null : mOrigin.getId(resource);
    }
}
