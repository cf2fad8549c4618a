package com.loopeer.android.apps.passages.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Wraps the list so it can pass as one Serializable value. Each Tweet is Serializable through
 * BaseModel.
 */
public class Tweets implements Serializable {

    public ArrayList<Tweet> mTweets;
}
