package com.loopeer.android.apps.passages.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * Subclasses Umeng's WeChat callback activity and adds no behaviour of its own.
 */
public class WXEntryActivity extends WXCallbackActivity {
}
