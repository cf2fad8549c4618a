/*
 * Response body with an integer status, a message and a tweet list read from the JSON key "data";
 * status zero means success.
 */
package com.loopeer.android.apps.passages.api.transforms;

import com.google.gson.annotations.SerializedName;
import com.loopeer.android.apps.passages.models.Tweet;

import java.io.Serializable;
import java.util.ArrayList;

public class TweetListTransforms implements Serializable {

    public int code;
    public String message;
    @SerializedName("data") public ArrayList<Tweet> mTweetList;

    public boolean isSuccessed() {
        return code == 0;
    }
}
