/* Stand-in for the Umeng social SDK, which no registry serves: only the members this app calls. */
package com.umeng.socialize.sso;

/** A platform's sign-in handler; this stand-in signs in nowhere. */
public class UMSsoHandler {

    public void addToSocialSDK() {
    }
}
