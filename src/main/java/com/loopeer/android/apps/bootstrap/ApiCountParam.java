package com.loopeer.android.apps.bootstrap;

/**
 * Adds a per-page count, also as a string, to the page parameter.
 */
public interface ApiCountParam extends ApiCommonParam {

    String getCount();

}
