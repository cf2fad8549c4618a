/* Stand-in for the Umeng social SDK, which no registry serves: only the members this app calls. */
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {
    private UMSsoHandler mSsoHandler;

    public void setSsoHandler(UMSsoHandler handler) {
        mSsoHandler = handler;
    }
}
