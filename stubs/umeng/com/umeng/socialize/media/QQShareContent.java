/* Stand-in for the Umeng social SDK, which no registry serves: only the members this app calls. */
package com.umeng.socialize.media;

public class QQShareContent extends BaseShareContent {
}
