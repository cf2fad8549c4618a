/*
 * Wraps the Umeng social service so an activity can remove a platform authorization or post a
 * share to QQ, QZone, WeChat, WeChat Moments or Sina Weibo. For a share, postShare registers the
 * platform handlers against the current activity and derives a title and an encoded post id. It
 * then picks the content builder for the chosen platform and hands that content, plus a result
 * listener, to the controller. The activity and callbacks are held only through weak references,
 * while the application context is kept for calls that do not need a live activity.
 */
package com.loopeer.android.apps.passages.utilities;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.loopeer.android.apps.passages.PassageApplication;
import com.loopeer.android.apps.passages.R;
import com.loopeer.android.apps.passages.api.ApiService;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.net.utils.Base64;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.lang.ref.WeakReference;

public class UMSocialHelper {

    /**
     * Key passed to UMServiceFactory by both constructors to get the controller this helper
     * drives.
     */
    public static final String DESCRIPTOR = "com.loopeer.android.apps.passages.social";

    /**
     * One app id serves both WeChat handlers, the chat one and the one flagged for Moments.
     */
    private static final String APPID_WEIXIN = "YOUR_WEIXIN_APP_ID";

    /**
     * The QQ id and key are shared by the QQ and QZone SSO handlers.
     */
    private static final String APPID_QQ = "YOUR_QQ_APP_ID";
    private static final String APPKEY_QQ = "YOUR_QQ_APP_KEY";

    /**
     * Login result receiver, held only weakly, so the caller must keep its own strong reference to
     * it.
     */
    public interface Callbacks {
        void onLoginSuccess(String openId);

        void onLoginFailure(String error);
    }

    /**
     * Marker type with no methods, passed into postShare and kept by the result listener.
     */
    public interface OnShareSuccessed {

    }


    Context mAppContext;
    /**
     * Weak references keep this helper from holding the activity or the callbacks alive, so either
     * lookup may return null.
     */
    WeakReference<Activity> mActivityRef;
    WeakReference<Callbacks> mCallbacksRef;

    private UMSocialService mController;

    /**
     * Leaves mCallbacksRef unset, so getCallback returns null for helpers built this way.
     */
    public UMSocialHelper(Activity activity) {
        mController = UMServiceFactory.getUMSocialService(DESCRIPTOR);
        mActivityRef = new WeakReference<>(activity);
        mAppContext = activity.getApplicationContext();
    }

    public UMSocialHelper(Activity activity, Callbacks callbacks) {
        mController = UMServiceFactory.getUMSocialService(DESCRIPTOR);
        mActivityRef = new WeakReference<>(activity);
        mCallbacksRef = new WeakReference<>(callbacks);
        mAppContext = activity.getApplicationContext();
    }

    public UMSocialService getUMSocialService() {
        return mController;
    }

    /**
     * Null when the reference is unset or the activity has been collected, and addPlatforms then
     * registers nothing.
     */
    private Activity getActivity() {
        return mActivityRef != null ? mActivityRef.get() : null;
    }

    private Callbacks getCallback() {
        return mCallbacksRef != null ? mCallbacksRef.get() : null;
    }


    /**
     * Uses the application context, and both listener methods are empty, so the caller gets no
     * result from this call.
     */
    public void deleteOauth(SHARE_MEDIA platform) {
        mController.deleteOauth(mAppContext, platform, new SocializeListeners.SocializeClientListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(int i, SocializeEntity socializeEntity) {
            }
        });
    }

    /**
     * Maps "f" or 女 to "0" and "m" or 男 to "1"; anything else, null included, gives "2", because
     * equals is called on the literal.
     */
    private String getGender(String gender) {
        if ("f".equals(gender) || "女".equals(gender))
            return "0";
        if ("m".equals(gender) || "男".equals(gender))
            return "1";
        return "2";
    }

    /**
     * Runs on every postShare, so handlers are added again for each share, bound to the activity
     * current at that time.
     */
    private static void addPlatforms(UMSocialService controller, Activity activity) {
        if (controller == null || activity == null) {
            return;
        }
        UMWXHandler wxHandler = new UMWXHandler(activity, APPID_WEIXIN);
        wxHandler.addToSocialSDK();
        UMWXHandler circleHandler = new UMWXHandler(activity, APPID_WEIXIN);
        // The second WeChat handler, built with the same id, is switched to Moments.
        circleHandler.setToCircle(true);
        circleHandler.addToSocialSDK();
        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(activity, APPID_QQ, APPKEY_QQ);
        qqSsoHandler.addToSocialSDK();
        QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(activity, APPID_QQ, APPKEY_QQ);
        qZoneSsoHandler.addToSocialSDK();
        // Sina uses an SSO handler set on the controller config, not one added through
        // addToSocialSDK.
        controller.getConfig().setSsoHandler(new SinaSsoHandler());
    }

    private WeiXinShareContent getWeiXinShareContent(String shareContent, String encodeId, String title) {
        WeiXinShareContent weixinContent = new WeiXinShareContent();

        weixinContent.setShareContent(shareContent);
        weixinContent.setTitle(title);
        // The target link is the share_target_url resource formatted with the API base URL and the
        // encoded id.
        weixinContent.setTargetUrl(PassageApplication.getAppContext().getString(R.string.share_target_url, ApiService.API_URL, encodeId));
        return weixinContent;
    }

    private CircleShareContent getCircleShareContent(String shareContent, String encodeId, String title) {
        CircleShareContent circleMedia = new CircleShareContent();
        // The "..." prefix is counted as part of the link, so text cut short reads as continuing
        // into the link.
        String url = "..." + PassageApplication.getAppContext().getString(R.string.share_target_url, ApiService.API_URL, encodeId);
        // text and link together stay within 140 characters
        int resultContentLength = 140 - url.length();

        // Cuts only when an id is given, for example with a 40-character link a 150-character text
        // keeps 100 characters, and 100 plus 40 makes 140.
        if (encodeId != null && shareContent.length() > resultContentLength)
            shareContent = TextUtils.substring(shareContent, 0, resultContentLength);
        // The link is appended whether or not the text was cut.
        shareContent += url;
        circleMedia.setShareContent(shareContent);
        circleMedia.setTitle(title);

        return circleMedia;
    }

    private QQShareContent getQQShareContent(String shareContent, String encodeId, String title) {
        QQShareContent qqShareContent = new QQShareContent();
        qqShareContent.setShareContent(shareContent);
        qqShareContent.setTitle(title);
        qqShareContent.setTargetUrl(PassageApplication.getAppContext().getString(R.string.share_target_url, ApiService.API_URL, encodeId));
        return qqShareContent;
    }

    private QZoneShareContent getQZoneShareContent(String shareContent, String encodeId, String title) {
        QZoneShareContent qzone = new QZoneShareContent();
        qzone.setShareContent(shareContent);
        qzone.setTargetUrl(PassageApplication.getAppContext().getString(R.string.share_target_url, ApiService.API_URL, encodeId));
        qzone.setTitle(title);
        return qzone;
    }

    private SinaShareContent getSinaShareContent(String shareContent, String encodeId, String title) {
        SinaShareContent sinaContent = new SinaShareContent();
        String url = "..." + PassageApplication.getAppContext().getString(R.string.share_target_url, ApiService.API_URL, encodeId);
        // text and link together stay within 140 characters
        int resultContentLength = 140 - url.length();

        // Same budget as Moments: the text is cut to 140 minus the link length, but only when an
        // id exists.
        if (encodeId != null && shareContent.length() > resultContentLength)
            shareContent = TextUtils.substring(shareContent, 0, resultContentLength);
        shareContent += url;
        sinaContent.setShareContent(shareContent);
        sinaContent.setTitle(title);
        return sinaContent;
    }

    public void postShare(OnShareSuccessed onShareSuccessed, SHARE_MEDIA media, String shareContent, Integer tweetId) {
        // Handlers must be registered before content is set and the share is posted.
        addPlatforms(mController, getActivity());

        // A null tweetId gives no encoded id and the recommend title; any id gives the share
        // title.
        String encodeId = tweetId == null ? null : getBase64String(String.valueOf(tweetId));
        String title = tweetId == null ? PassageApplication.getAppContext().getString(R.string.share_recommend_title)
                : PassageApplication.getAppContext().getString(R.string.share_title);

        // Each of the five platforms gets its own content builder, and any other media sets no new
        // content here.
        if (media == SHARE_MEDIA.QQ){
            mController.setShareMedia(getQQShareContent(shareContent, encodeId, title));
        } else if (media == SHARE_MEDIA.QZONE) {
            mController.setShareMedia(getQZoneShareContent(shareContent, encodeId, title));
        } else if (media == SHARE_MEDIA.WEIXIN) {
            mController.setShareMedia(getWeiXinShareContent(shareContent, encodeId, title));
        } else if (media == SHARE_MEDIA.WEIXIN_CIRCLE) {
            mController.setShareMedia(getCircleShareContent(shareContent, encodeId, title));
        } else if (media == SHARE_MEDIA.SINA) {
            mController.setShareMedia(getSinaShareContent(shareContent, encodeId, title));
        }

        // Posts through the current activity; the listener gets the id as text via String.valueOf.
        mController.postShare(getActivity(), media,
                new MySnsPostListener(onShareSuccessed, String.valueOf(tweetId)));
    }

    /**
     * Puts a hyphen between characters and Base64-encodes the result, for example "123" becomes
     * "1-2-3" before encoding. An empty input makes deleteCharAt(-1) throw
     * StringIndexOutOfBoundsException.
     */
    public String getBase64String(String tweetId) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < tweetId.length(); i++) {
            builder.append(tweetId.charAt(i)).append("-");
        }
        builder.deleteCharAt(builder.length() - 1);
        // getBytes uses the platform default charset.
        return new String(Base64.encodeBase64(builder.toString().getBytes(), true));
    }

    /**
     * Receives the controller's share result along with the callback and id given to postShare.
     */
    private class MySnsPostListener implements SocializeListeners.SnsPostListener {
        private final OnShareSuccessed mShareSuccessed;
        private final String mTweetId;

        public MySnsPostListener(OnShareSuccessed shareSuccessed, String tweetId) {
            mShareSuccessed = shareSuccessed;
            mTweetId = tweetId;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int stCode, SocializeEntity socializeEntity) {
            // Reacts only to status code 200 when the id text is non-empty.
            if (stCode == 200 && !TextUtils.isEmpty(mTweetId)) {
                if (share_media == SHARE_MEDIA.WEIXIN) {

                } else if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {

                } else if (share_media == SHARE_MEDIA.SINA) {

                } else if (share_media == SHARE_MEDIA.QZONE) {
                } else {

                }
            }
        }
    }
}
