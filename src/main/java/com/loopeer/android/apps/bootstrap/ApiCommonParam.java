/*
 * Request parameter contract exposing the page number as a string.
 */
package com.loopeer.android.apps.bootstrap;

public interface ApiCommonParam {

    String getPage();

}
