/* Stand-in for the Umeng social SDK, which no registry serves: only the members this app calls. */
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

/** Signs in nowhere, so the handler is not kept. */
public class SocializeConfig {

    public void setSsoHandler(UMSsoHandler handler) {
    }
}
