/*
 * Tweet kinds with string codes "2" and "1"; Gson maps those codes to constants through
 * SerializedName. fromValue does the same lookup through a map filled in the static initializer.
 */
package com.loopeer.android.apps.passages.api.enums;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public enum TweetType {
    @SerializedName("2")
    TWEET("2"),
    @SerializedName("1")
    ARTICLE("1");

    private final String mValue;

    TweetType(String value) {
        this.mValue = value;
    }

    @Override
    public String toString() {
        return this.mValue;
    }

    private static final HashMap<String, TweetType> STRING_MAPPING = new HashMap<String, TweetType>();

    static {
        for (TweetType tweetType : TweetType.values()) {
            STRING_MAPPING.put(tweetType.toString().toUpperCase(), tweetType);
        }
    }

    /**
     * Upper-casing leaves digit codes unchanged; an unknown code returns null, and a null argument
     * throws.
     */
    public static TweetType fromValue(String value) {
        return STRING_MAPPING.get(value.toUpperCase());
    }
}
