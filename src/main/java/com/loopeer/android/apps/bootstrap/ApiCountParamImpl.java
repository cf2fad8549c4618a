package com.loopeer.android.apps.bootstrap;

/**
 * Immutable holder returning the page and count strings given at construction, without parsing or
 * validating either one.
 */
public class ApiCountParamImpl implements ApiCountParam {

    private final String mPage;
    private final String mCount;

    public ApiCountParamImpl(String page, String count) {
        this.mPage = page;
        this.mCount = count;
    }

    @Override
    public String getCount() {
        return mCount;
    }

    @Override
    public String getPage() {
        return mPage;
    }

}
