/*
 * A bar for one tweet that shows its like count and offers like, bullet and share buttons.
 * initialize inflates and binds the layout, then builds a circular menu of four share icons
 * attached to the share button; the context must be an Activity for these casts. setData binds a
 * tweet, wires the share icons to it and refreshes the count and like icon. Likes go through
 * TweetService guarded by isDoingLike, and the bullet button hands the tweet to the host's
 * listener. setData has to run before any button is tapped, since the handlers read the tweet and
 * listener it stores.
 */
package com.loopeer.android.apps.passages.ui.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.loopeer.android.apps.passages.PassageApplication;
import com.loopeer.android.apps.passages.R;
import com.loopeer.android.apps.passages.api.services.TweetService;
import com.loopeer.android.apps.passages.api.transforms.BaseTransforms;
import com.loopeer.android.apps.passages.models.Tweet;
import com.loopeer.android.apps.passages.utilities.ServiceUtils;
import com.loopeer.android.apps.passages.utilities.ToastUtils;
import com.loopeer.android.apps.passages.utilities.UMSocialHelper;
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu;
import com.oguzdev.circularfloatingactionmenu.library.SubActionButton;
import com.umeng.socialize.bean.SHARE_MEDIA;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ActionMainActivityBarView extends LinearLayout {

    @InjectView(R.id.button_main_share)
    ImageView mButtonMainShare;
    @InjectView(R.id.button_main_like)
    ImageView mButtonMainLike;
    @InjectView(R.id.text_main_bar_like)
    TextView mTextMainBarLike;
    @InjectView(R.id.button_main_bullet)
    ImageView mButtonMainBullet;

    /**
     * Share targets shown in the menu; their click listeners are set again on every setData so
     * they act on the bound tweet.
     */
    private ImageView iconWeixin, iconWeixinCircle, iconSina, iconQZone;
    private FloatingActionMenu centerBottomMenu;

    private TweetService mTweetService;
    private OnBulletButtonClickListener mBulletButtonClickListener;
    /**
     * True while a like request is pending; doLike sets it and clears it on the already-liked,
     * success and failure paths.
     */
    private Boolean isDoingLike = false;
    private Tweet mTweet;
    /**
     * Reset to false on every setData and set true only after a like succeeds in this bar, so the
     * icon does not reflect likes made earlier.
     */
    private boolean hasLike;
    /**
     * Id and content cached from the bound tweet; the share listeners read them at click time.
     */
    private int mTweetId;
    private String mContent;


    public ActionMainActivityBarView(Context context) {
        this(context, null);
    }

    public ActionMainActivityBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, so initialize runs once per instance.
     */
    public ActionMainActivityBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    private void initialize() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_action_main_activity_bar, this);
        // Injection must come after inflate, since the fields are looked up among the inflated
        // children.
        ButterKnife.inject(this);

        mTweetService = ServiceUtils.getApiService().tweetService();

        // Pixel size of each square share sub-button.
        int actionButtonSize = PassageApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.circular_image_size);

        // One builder serves all four sub-buttons; each build uses the content view set just
        // before it. The cast throws if the view was created with a non-Activity context.
        SubActionButton.Builder subButtonBuilder = new SubActionButton.Builder(((Activity) getContext())).
                setLayoutParams(new FrameLayout.LayoutParams(actionButtonSize, actionButtonSize));
        iconWeixin = new ImageView(getContext());
        iconWeixinCircle = new ImageView(getContext());
        iconSina = new ImageView(getContext());
        iconQZone = new ImageView(getContext());

        iconWeixin.setImageDrawable(getResources().getDrawable(R.drawable.ic_weichat));
        iconWeixinCircle.setImageDrawable(getResources().getDrawable(R.drawable.ic_wei_friend));
        iconSina.setImageDrawable(getResources().getDrawable(R.drawable.ic_webo));
        iconQZone.setImageDrawable(getResources().getDrawable(R.drawable.ic_qq_zone));

        // The four icons spread over a 120-degree arc from -150 to -30 degrees. attachTo makes the
        // share button open and close the menu, and the state listener swaps its icon to match.
        centerBottomMenu = new FloatingActionMenu.Builder(((Activity) getContext())).setStartAngle(-150).setEndAngle(-30)
                .addSubActionView(subButtonBuilder.setContentView(iconWeixin).build())
                .addSubActionView(subButtonBuilder.setContentView(iconWeixinCircle).build())
                .addSubActionView(subButtonBuilder.setContentView(iconSina).build())
                .addSubActionView(subButtonBuilder.setContentView(iconQZone).build())
                .setRadius(PassageApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.radius_large))
                .attachTo(mButtonMainShare).setStateChangeListener(new FloatingActionMenu.MenuStateChangeListener() {
                    @Override
                    public void onMenuOpened(FloatingActionMenu floatingActionMenu) {
                        mButtonMainShare.setImageResource(R.drawable.ic_share_close);
                    }

                    @Override
                    public void onMenuClosed(FloatingActionMenu floatingActionMenu) {
                        mButtonMainShare.setImageResource(R.drawable.ic_share);
                    }
                }).build();

    }

    /**
     * An open menu is closed with animation so it does not stay open from the previously bound
     * tweet. updateView runs last, after hasLike is reset, so the icon shows the not-liked state.
     */
    public void setData(final Tweet tweet, OnBulletButtonClickListener listener) {
        mBulletButtonClickListener = listener;
        mTweet = tweet;
        hasLike = false;
        mContent = mTweet.content;
        mTweetId = mTweet.id;
        if (centerBottomMenu.isOpen()) {
            centerBottomMenu.close(true);
        }
        // Each tap creates a new UMSocialHelper and shares mContent and mTweetId as they are at
        // that moment, along with mOnShareSuccessed.
        iconWeixin.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                UMSocialHelper umSocialHelper = new UMSocialHelper((Activity) getContext());
                umSocialHelper.postShare(mOnShareSuccessed, SHARE_MEDIA.WEIXIN, mContent, mTweetId);
            }
        });

        iconWeixinCircle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                UMSocialHelper umSocialHelper = new UMSocialHelper((Activity) getContext());
                umSocialHelper.postShare(mOnShareSuccessed, SHARE_MEDIA.WEIXIN_CIRCLE, mContent, mTweetId);
            }
        });
        iconSina.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                UMSocialHelper umSocialHelper = new UMSocialHelper((Activity) getContext());
                umSocialHelper.postShare(mOnShareSuccessed, SHARE_MEDIA.SINA, mContent, mTweetId);
            }
        });
        iconQZone.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                UMSocialHelper umSocialHelper = new UMSocialHelper((Activity) getContext());
                umSocialHelper.postShare(mOnShareSuccessed, SHARE_MEDIA.QZONE, mContent, mTweetId);
            }
        });
        updateView();
    }

    /**
     * Package-visible callback passed to each share call; this class does not assign it.
     */
    UMSocialHelper.OnShareSuccessed mOnShareSuccessed;

    /**
     * Shows countLikes as plain text, e.g. 12 becomes "12", and picks ic_haslike once liked,
     * otherwise ic_like.
     */
    private void updateView() {
        mTextMainBarLike.setText(Integer.toString(mTweet.countLikes));
        if (hasLike) {
            mButtonMainLike.setImageResource(R.drawable.ic_haslike);
        } else {
            mButtonMainLike.setImageResource(R.drawable.ic_like);
        }
    }

    /**
     * One handler for both buttons, chosen by view id; any other id does nothing.
     */
    @OnClick({R.id.button_main_like, R.id.button_main_bullet})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.button_main_like:
                doLike();
                break;
            case R.id.button_main_bullet:
                doWrite();
                break;
            default:
                break;
        }
    }

    /**
     * The tap animation plays before the guard, so it runs even when the tap is rejected. A second
     * tap while a request is pending only shows a wait toast.
     */
    private void doLike() {
        doLikeAnimation(mButtonMainLike);
        synchronized (isDoingLike) {
            if (isDoingLike) {
                ToastUtils.show(((Activity) getContext()), getResources().getString(R.string.contribute_submit_wait));
                return;
            } else {
                isDoingLike = true;
            }
        }
        // A tweet already liked in this bar gets a toast and no request, and the guard is released
        // at once.
        if (hasLike) {
            ToastUtils.show(((Activity) getContext()), getResources().getString(R.string.main_toast_has_like));
            synchronized (isDoingLike) {
                isDoingLike = false;
            }
        } else {
            // The tweet is captured at tap time because setData may replace mTweet before the
            // response arrives.
            final Tweet likedTweet = mTweet;
            mTweetService.dolike(likedTweet.id, new Callback<BaseTransforms>() {
                @Override
                public void success(BaseTransforms baseTransforms, Response response) {
                    // Only code 0 counts as a like; other codes leave count and icon unchanged but
                    // still release the guard. The liked tweet gets the like even when the bar was
                    // bound to another tweet meanwhile; the bar shows it only while on that tweet.
                    if (baseTransforms.code == 0) {
                        likedTweet.countLikes++;
                        if (likedTweet == mTweet) {
                            hasLike = true;
                            updateView();
                            doLikeAnimation(mTextMainBarLike);
                        }
                    }

                    synchronized (isDoingLike) {
                        isDoingLike = false;
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    // The guard is released on failure as well, so the user can tap again to
                    // retry.
                    ToastUtils.show(((Activity) getContext()), error);
                    synchronized (isDoingLike) {
                        isDoingLike = false;
                    }
                }
            });
        }
    }

    /**
     * The listener is null until setData runs, so the bullet button depends on setData having been
     * called.
     */
    private void doWrite() {
        doLikeAnimation(mButtonMainBullet);
        mBulletButtonClickListener.showBulletInputEditText(mTweet);
    }

    /**
     * like_anim is loaded first and replaced by text_like_anim for any TextView, such as the like
     * count after a successful like; image buttons keep like_anim.
     */
    private void doLikeAnimation(View view) {
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.like_anim);
        if (view instanceof TextView) {
            animation = AnimationUtils.loadAnimation(getContext(), R.anim.text_like_anim);
        }
        view.startAnimation(animation);
    }

    /**
     * Implemented by the host to open the bullet input for the given tweet.
     */
    public interface OnBulletButtonClickListener {
        void showBulletInputEditText(Tweet tweet);
    }

}
