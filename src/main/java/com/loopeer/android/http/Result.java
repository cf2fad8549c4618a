package com.loopeer.android.http;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Response envelope of a paged request: code, message, the "data" payload and the paging fields.
 */
public class Result<T> implements Serializable {

    public int code;
    public String message;
    @SerializedName("data")
    public T mData;
    public long page;
    @SerializedName("page_size")
    public long pageSize;
    @SerializedName("total_size")
    public long totalSize;

    /**
     * Only code 0 counts as success.
     */
    public boolean isSuccessed() {
        return code == 0;
    }
}
