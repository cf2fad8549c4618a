/*
 * Fills a card's title, content, author and counter TextViews inside wrapper_card, and blanks them
 * on every card below the top.
 */
package com.loopeer.android.apps.passages.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.loopeer.android.apps.passages.R;
import com.loopeer.android.apps.passages.models.Tweet;

/**
 * One card of the stack; only the top card shows the tweet's text.
 */
public class ItemMainTweetView extends FrameLayout {

    public ItemMainTweetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * position is 1-based and shown as "position/total".
     */
    public void setData(Tweet tweet, int total, int position, boolean isFirst) {
        // Non-top cards get null text, which clears whatever a reused view showed before.
        setText(R.id.text_main_fragment_title, isFirst ? tweet.title : null);
        setText(R.id.text_main_fragment_content, isFirst ? tweet.content : null);
        setText(R.id.text_main_fragment_author, isFirst ? tweet.source : null);
        // E.g. total 5 and position 2 give "2/5".
        setText(R.id.text_main_fragment_id, isFirst ? position + "/" + total : null);
    }

    /**
     * Looks each view up inside wrapper_card on every call; a missing id makes this throw a
     * NullPointerException.
     */
    private void setText(int id, String text) {
        ((TextView) findViewById(R.id.wrapper_card).findViewById(id)).setText(text);
    }
}
