/*
 * Shows the day's tweets as swipeable cards, starting from the index saved as today's read count.
 * It keeps the action bar, the bullet view, the gradient background and that saved index in step
 * with the card on top. The list arrives in the arguments in onCreate. onViewCreated binds the
 * views, then either wires the cards, bar, background and bullet toggle, or shows the closing
 * SeeYouFragment when the list is null or empty. Swipes move mDataIndex and persist it through
 * PrefUtils. The fragment is also its own bullet-button listener: it opens the input screen and
 * feeds the returned barrage to the bullet view.
 */
package com.loopeer.android.apps.passages.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.loopeer.android.apps.passages.NavUtils;
import com.loopeer.android.apps.passages.R;
import com.loopeer.android.apps.passages.adapter.TweetListAdapter;
import com.lorentzos.flingswipe.SwipeFlingAdapterView;
import com.loopeer.android.apps.passages.models.Barrage;
import com.loopeer.android.apps.passages.models.Tweet;
import com.loopeer.android.apps.passages.models.Tweets;
import com.loopeer.android.apps.passages.ui.activities.InputBulletActivity;
import com.loopeer.android.apps.passages.ui.views.ActionMainActivityBarView;
import com.loopeer.android.apps.passages.ui.views.BulletView;
import com.loopeer.android.apps.passages.utilities.GradientBackgroundUtils;
import com.loopeer.android.apps.passages.utilities.PrefUtils;

import java.util.ArrayList;

public class MainFragment extends Fragment implements ActionMainActivityBarView.OnBulletButtonClickListener {

    @InjectView(R.id.image_main_fragment_background1)
    ImageView mImageMainFragmentBackground1;
    @InjectView(R.id.image_main_fragment_background2)
    ImageView mImageMainFragmentBackground2;

    @InjectView(R.id.swipeflingview)
    SwipeFlingAdapterView mSwipeflingview;
    private TweetListAdapter mAdapter;
    private ArrayList<Tweet> mTweets;
    /**
     * Position of the current card in mTweets, restored from and saved to today's read count. Left
     * swipes never take it below 0. onRightCardExit can push it up to mTweets.size() when the last
     * card leaves.
     */
    private int mDataIndex;

    @InjectView(R.id.bar_main_fragment_action)
    ActionMainActivityBarView mBarMainFragmentAction;
    /**
     * Set to this in onViewCreated and handed to the action bar with every tweet, so the bar's
     * bullet button reaches showBulletInputEditText.
     */
    private ActionMainActivityBarView.OnBulletButtonClickListener listener;

    @InjectView(R.id.view_bullet)
    BulletView mViewBullet;

    @InjectView(R.id.image_main_fragment_bullet)
    CheckBox mCheckMainFragmentBullet;

    @OnClick(R.id.image_main_fragment_bullet)
    public void OnClick(View v) {
    }

    public static MainFragment newInstance() {
        return new MainFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs a Tweets stored under "tweets", as MainFragmentPre.createFragment supplies.
        // Without arguments, getArguments() returns null and this line throws.
        mTweets = ((Tweets) getArguments().get("tweets")).mTweets;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come before any field use below, since the injected fields are null until then.
        ButterKnife.inject(this, view);
        listener = this;
        // Restoring the saved count lets a reopen on the same day resume at the card last shown
        // rather than the first.
        mDataIndex = PrefUtils.getPrefReadNumToday();
        // A null or empty list skips all card, bar, background and checkbox wiring and goes
        // straight to the closing screen.
        if (mTweets != null && mTweets.size() != 0 ) {
            initialCard();
            mBarMainFragmentAction.setData(mTweets.get(mDataIndex), listener);
            initialBackground();
            initCheckBarrageBox();
        } else {
            createDraftFragment();
        }
    }

    private void initCheckBarrageBox() {
        // A checked box means the barrage is turned off
        if (PrefUtils.getPrefDanMuOpen()) {
            mCheckMainFragmentBullet.setChecked(false);
        } else {
            mCheckMainFragmentBullet.setChecked(true);
        }
        // The listener is attached only after setChecked has set the starting state. Because of
        // that, the initial state does not fire a toast or rewrite the preference.
        mCheckMainFragmentBullet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mViewBullet.hide();
                    PrefUtils.setPrefDanMuOpen(false);
                    Toast.makeText(getActivity(), "弹幕已关闭", Toast.LENGTH_SHORT).show();
                } else {
                    mViewBullet.show();
                    PrefUtils.setPrefDanMuOpen(true);
                    Toast.makeText(getActivity(), "弹幕已开启", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The second argument is true when the barrage is open, matching the checkbox: checked
        // means off.
        if (PrefUtils.getPrefDanMuOpen()) {
            mViewBullet.setData(mTweets.get(mDataIndex), true);
        } else {
            mViewBullet.setData(mTweets.get(mDataIndex), false);
        }
    }

    private void initialBackground() {
        // Only the first background uses the top-to-bottom gradient. Later changes in
        // changeBackgroundImage use getGradientDrawable.
        mImageMainFragmentBackground1.setImageDrawable(GradientBackgroundUtils.getGradientDrawableTopBottom(mDataIndex));
        mImageMainFragmentBackground1.setVisibility(View.VISIBLE);
        mImageMainFragmentBackground2.setVisibility(View.GONE);
        PrefUtils.setPrefAlarmDay(getActivity());
    }

    private void initialCard() {
        mAdapter = new TweetListAdapter(getActivity(), mTweets);
        mSwipeflingview.setAdapter(mAdapter);
        mSwipeflingview.setFlingListener(new SwipeFlingAdapterView.onFlingListener() {
            @Override
            public void removeFirstObjectInAdapter() {

            }

            @Override
            public void onLeftCardExit(Object dataObject) {
                // Steps back one card, but never below the first. At index 0 it stays 0 and the
                // bar, bullets and background are refreshed for the first tweet again.
                if (mDataIndex != 0) {
                    mDataIndex--;
                }
                mBarMainFragmentAction.setData(mTweets.get(mDataIndex), listener);

                // The checkbox's checked state means the barrage is off, so the bullet view gets
                // false when it is checked.
                if (mCheckMainFragmentBullet.isChecked()) {
                    mViewBullet.setData(mTweets.get(mDataIndex), false);
                } else {
                    mViewBullet.setData(mTweets.get(mDataIndex), true);
                }
                // The adapter is told the new position before notifyDataSetChanged, so the redraw
                // renders from the updated index.
                mAdapter.setTotalPosition(mDataIndex);                
                changeBackgroundImage(mDataIndex);
                mAdapter.notifyDataSetChanged();
                PrefUtils.setPrefReadNumToday(mDataIndex);
            }

            @Override
            public void onRightCardExit(Object dataObject) {
                // The index is incremented before the comparison. With 5 tweets and mDataIndex 3,
                // it becomes 4 and the last tweet is shown. From 4 it becomes 5, which equals the
                // size, so the closing screen appears instead.
                if (mTweets.size() != ++mDataIndex) {
                    mBarMainFragmentAction.setData(mTweets.get(mDataIndex), listener);

                    if (mCheckMainFragmentBullet.isChecked()) {
                        mViewBullet.setData(mTweets.get(mDataIndex), false);
                    } else {
                        mViewBullet.setData(mTweets.get(mDataIndex), true);
                    }
                    mAdapter.setTotalPosition(mDataIndex);
                    changeBackgroundImage(mDataIndex);
                    mAdapter.notifyDataSetChanged();
                    PrefUtils.setPrefReadNumToday(mDataIndex);
                } else {
                    createDraftFragment();
                    // Resetting the saved count to 0 means the next launch on the same day starts
                    // again from the first card.
                    PrefUtils.setPrefReadNumToday(0);
                }
            }

            @Override
            public void onAdapterAboutToEmpty(int itemsInAdapter) {

            }

            @Override
            public void onScroll(float v) {

            }
        });

        mSwipeflingview.setOnItemClickListener(new SwipeFlingAdapterView.OnItemClickListener() {
            @Override
            public void onItemClicked(int itemPosition, Object dataObject) {

            }
        });
    }

    /**
     * Cross-fades to the gradient for total using the two stacked image views. Whether background1
     * is visible decides which view fades out and which takes the new gradient, so the two
     * alternate as the shown layer on each call.
     */
    private void changeBackgroundImage(final int total) {
        if (mImageMainFragmentBackground1.getVisibility() == View.VISIBLE) {
            // Case where background1 is showing: it fades out, while background2 receives the new
            // gradient and fades in from the moment the fade-out starts.
            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.image_background_gone);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    mImageMainFragmentBackground2.setImageDrawable(GradientBackgroundUtils.getGradientDrawable(total));
                    mImageMainFragmentBackground2.setVisibility(View.VISIBLE);
                    Animation animation2 = AnimationUtils.loadAnimation(getActivity(), R.anim.image_background_show);
                    mImageMainFragmentBackground2.startAnimation(animation2);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Background1 is hidden only after its fade ends, so the next call takes the
                    // other branch.
                    mImageMainFragmentBackground1.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            mImageMainFragmentBackground1.startAnimation(animation);
        } else {
            // Case where background1 is hidden: it takes the new gradient and fades in, while
            // background2 fades out and is hidden at the end. This restores the state the first
            // branch expects.
            mImageMainFragmentBackground1.setVisibility(View.VISIBLE);
            mImageMainFragmentBackground1.setImageDrawable(GradientBackgroundUtils.getGradientDrawable(total));
            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.image_background_show);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    Animation animation2 = AnimationUtils.loadAnimation(getActivity(), R.anim.image_background_gone);
                    animation2.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            mImageMainFragmentBackground2.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    mImageMainFragmentBackground2.startAnimation(animation2);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            mImageMainFragmentBackground1.startAnimation(animation);
        }
    }

    @Override
    public void showBulletInputEditText(Tweet tweet) {
        // Opens the bullet input screen with the tweet as an extra. The request code lets
        // onActivityResult recognise the reply.
        startActivityForResult(new Intent(getActivity(), InputBulletActivity.class).putExtra(NavUtils.EXTRA_TWEET, tweet),
                NavUtils.REQUEST_SUBMIT_BARRAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK reply carrying data for this request code is used. Cancelled or empty replies
        // leave the bullet view unchanged.
        if (requestCode == NavUtils.REQUEST_SUBMIT_BARRAGE && resultCode == Activity.RESULT_OK && data != null) {
            refreshBarrage((Barrage) data.getSerializableExtra(NavUtils.EXTRA_BARRAGE));
        }
    }

    private void refreshBarrage(Barrage content) {
        mViewBullet.refresh(content);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the bullet view only if onPause had stopped it.
        if (mViewBullet.isScreenPause()) {
            mViewBullet.reStart();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mViewBullet.screenStop();
    }

    private void createDraftFragment() {
        // Hides this fragment rather than removing it, and adds the closing fragment to
        // root_container under the tag "draft_fragment". Both callers run on an attached fragment:
        // onViewCreated and the swipe listener.
        Fragment fragment = SeeYouFragment.newInstance();
        getActivity().getSupportFragmentManager().beginTransaction().hide(this)
                .add(R.id.root_container, fragment, "draft_fragment").commit();
    }
}
