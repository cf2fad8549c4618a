/*
 * Declares an empty utility class in the WeChat callback package.
 */
package com.loopeer.android.apps.passages.wxapi;

public class NaviUtils {
}
