/* Stand-in for the Umeng social SDK, which no registry serves: only the members this app calls. */
package com.umeng.socialize.bean;

/** What a share or an oauth call was about: the service's descriptor. */
public class SocializeEntity {
    public final String mDescriptor;

    public SocializeEntity(String descriptor) {
        mDescriptor = descriptor;
    }
}
