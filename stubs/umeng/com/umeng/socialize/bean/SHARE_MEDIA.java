/* Stand-in for the Umeng social SDK, which no registry serves: only the members this app calls. */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, QZONE, WEIXIN, WEIXIN_CIRCLE, SINA
}
