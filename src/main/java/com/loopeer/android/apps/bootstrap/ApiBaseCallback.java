/*
 * No-op RequestCallback for subclasses to override selectively. It reports a null id for every
 * item and returns true from isShowError, so unsuccessful results reach onRequestFailure.
 */
package com.loopeer.android.apps.bootstrap;

import com.loopeer.android.http.Result;

import java.util.ArrayList;

import retrofit.RetrofitError;

public class ApiBaseCallback<Data> implements PaginatorCallback.RequestCallback<Data> {

    @Override
    public void onRequestComplete() {

    }

    @Override
    public void onRequestCanceled() {

    }

    @Override
    public void onRequestTimeout() {

    }

    /**
     * With PaginatorCallback, items share this id as their map key, so each replaces the previous
     * unless overridden.
     */
    @Override
    public Object getId(Data resource) {
        return null;
    }

    @Override
    public void onRequestFailure(Result result) {

    }

    @Override
    public void onRequestFailure(RetrofitError error) {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public boolean isShowError() {
        return true;
    }

    @Override
    public void handleLocalCache(ArrayList<Data> respObject) {
    }

    @Override
    public void onCacheLoaded(ArrayList<Data> localData) {

    }
}
