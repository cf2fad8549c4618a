/*
 * Adapts a tweet list for a ListView, but every row shows the same tweet, the one at mDataIndex.
 * That index starts at today's read count from PrefUtils and is changed through setTotalPosition.
 * Each row also receives the list size captured at construction, the 1-based index and whether it
 * is the first row.
 */
package com.loopeer.android.apps.passages.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.loopeer.android.apps.passages.R;
import com.loopeer.android.apps.passages.models.Tweet;
import com.loopeer.android.apps.passages.ui.views.ItemMainTweetView;
import com.loopeer.android.apps.passages.utilities.PrefUtils;

import java.util.ArrayList;

public class TweetListAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<Tweet> mTweetList;
    private int mDataIndex;
    private int mTweetSize;

    public TweetListAdapter(Context context, ArrayList<Tweet> tweetList) {
        mContext = context;
        mTweetList = tweetList;
        // Reading size here means tweetList must be non-null, and later additions do not change
        // the total passed to rows.
        mTweetSize = tweetList.size();
        mDataIndex = PrefUtils.getPrefReadNumToday();
    }

    @Override
    public int getCount() {
        return mTweetList == null ? 0 : mTweetList.size();
    }

    @Override
    public Object getItem(int position) {
        return mTweetList == null ? null : mTweetList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return mTweetList == null ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemMainTweetView listItemView = (ItemMainTweetView) (convertView == null ?
                LayoutInflater.from(mContext).inflate(R.layout.item_main_tweet, parent, false) : convertView);

        // With mDataIndex 2 and five tweets, the row shows the third tweet as 3 of 5; mDataIndex
        // must stay below the list size or get throws.
        listItemView.setData(mTweetList.get(mDataIndex),mTweetSize,mDataIndex + 1,position == 0);
        return listItemView;
    }

    public void setTotalPosition(int position) {
        this.mDataIndex = position;
    }

}
