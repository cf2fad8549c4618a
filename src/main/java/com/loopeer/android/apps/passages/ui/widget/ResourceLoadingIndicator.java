/*
 * Manages a "loading" footer row for a ListView. The footer view is inflated once in the
 * constructor, and its text line is hidden unless a string resource id is given. After setList
 * attaches a list, setVisible adds or removes the footer only when the requested state differs
 * from the tracked one, so repeated calls with the same value leave the list unchanged.
 */
package com.loopeer.android.apps.passages.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.loopeer.android.apps.passages.R;

public class ResourceLoadingIndicator {
    private final View view;
    private final TextView textView;
    /**
     * Stays null until setList is called; while it is null, setVisible only records the requested
     * state.
     */
    private ListView mListView;
    private boolean showing;

    public ResourceLoadingIndicator(Context context) {
        this(context, 0);
    }

    /**
     * Any resId above zero is shown as the loading text; zero, or any negative value, hides the
     * TextView entirely.
     */
    public ResourceLoadingIndicator(Context context, int resId) {
        // Inflated with no parent because the view is handed to ListView.addFooterView later.
        view = LayoutInflater.from(context).inflate(R.layout.loading_item, null);
        textView = (TextView) view.findViewById(R.id.text_loading);
        if (resId > 0) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(resId);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    public ResourceLoadingIndicator setList(ListView listView) {
        mListView = listView;
        // Assumes the newly attached list does not yet carry this footer, so the next
        // setVisible(true) will add it.
        showing = false;
        return this;
    }

    public ResourceLoadingIndicator setVisible(boolean visible) {
        if (showing != visible && mListView != null) {
            if (visible) {
                mListView.addFooterView(view);
            } else {
                mListView.removeFooterView(view);
            }
        }
        // Updated even when no list is attached.
        showing = visible;
        return this;
    }
}
