/* Stand-in for the Umeng social SDK, which no registry serves: only the members this app calls. */
package com.umeng.socialize.weixin.view;

import android.app.Activity;

/** Where WeChat hands its answers back; this stand-in gets none, so it only opens. */
public class WXCallbackActivity extends Activity {
}
