/* Stand-in for the Umeng social SDK, which no registry serves: only the members this app calls. */
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;

/** Posts nothing anywhere: a share is logged under the tag "UMSocialService" and reported done. */
public class UMSocialService {
    private static final String TAG = "UMSocialService";
    private final SocializeEntity mEntity;
    private final SocializeConfig mConfig = new SocializeConfig();
    private BaseShareContent mShareMedia;

    UMSocialService(String descriptor) {
        mEntity = new SocializeEntity(descriptor);
    }

    public SocializeConfig getConfig() {
        return mConfig;
    }

    public void setShareMedia(BaseShareContent shareMedia) {
        mShareMedia = shareMedia;
    }

    public void postShare(Activity activity, SHARE_MEDIA media, SocializeListeners.SnsPostListener listener) {
        listener.onStart();
        if (mShareMedia == null) {
            Log.i(TAG, "share to " + media + ": no content");
        } else {
            Log.i(TAG, "share to " + media + ": title=" + mShareMedia.getTitle() + " text="
                    + mShareMedia.getShareContent() + " link=" + mShareMedia.getTargetUrl());
        }
        listener.onComplete(media, 200, mEntity);
    }

    public void deleteOauth(Context context, SHARE_MEDIA media, SocializeListeners.SocializeClientListener listener) {
        listener.onStart();
        Log.i(TAG, "delete oauth of " + media);
        listener.onComplete(200, mEntity);
    }
}
