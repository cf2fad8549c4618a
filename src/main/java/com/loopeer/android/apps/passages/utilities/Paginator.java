/*
 * Accumulates paged list results from a Retrofit callback into an id-keyed map that keeps
 * insertion order. The caller uses getPage and getPageSize as request parameters and passes this
 * object as the callback. Success copies the server's paging numbers, merges the items, decides
 * whether more pages exist and advances the page. The DataCallback supplies item ids and receives
 * success, failure and network-error notices. clear drops all items, while manualSyncRequest
 * restarts from page one but keeps the old items until fresh ones arrive.
 */
package com.loopeer.android.apps.passages.utilities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class Paginator<E> implements Callback<Paginator.Result<ArrayList<E>>> {
    protected long page = 1;
    protected long pageSize = 30;
    protected long totalSize = 0;

    protected boolean hasMore;
    private DataCallback<E> mDataCallback;

    /**
     * Keyed by the id from DataCallback.getId; an item with a repeated id replaces the value but
     * keeps its first position in iteration order.
     */
    protected final Map<Object, E> resources = new LinkedHashMap<Object, E>();

    /**
     * Set by manualSyncRequest and consumed by the next successful response.
     */
    private boolean mManualSyncRequest;

    public Paginator(DataCallback<E> callback) {
        mDataCallback = callback;
    }

    public Paginator<E> reset() {
        return clear();
    }

    public Paginator<E> manualSyncRequest() {
        mManualSyncRequest = true;
        page = 1;
        hasMore = true;
        return this;
    }

    public Paginator<E> clear() {
        page = 1;
        resources.clear();
        hasMore = true;
        return this;
    }

    public String getPageStr() {
        return String.valueOf(page);
    }

    public long getPage() {
        return page;
    }

    public long getPageSize() {
        return pageSize;
    }

    public String getPageSizeStr() {
        return String.valueOf(pageSize);
    }

    public int size() {
        return this.resources.size();
    }

    /**
     * Returns a new list each call, in insertion order.
     */
    public ArrayList<E> getResources() {
        return new ArrayList<E>(this.resources.values());
    }

    public boolean hasMore() {
        return this.hasMore;
    }

    /**
     * Hook for subclasses: returning a different object stores that object, and returning null
     * drops the item from the page.
     */
    protected E register(E object) {
        return object;
    }

    @Override
    public void success(Result<ArrayList<E>> result, Response response) {
        // With no DataCallback, a response leaves all paging state untouched.
        if (mDataCallback != null) {
            if (result.isSuccessed()) {
                Collection<E> resourcePage = result.data;
                page = result.page;
                pageSize = result.pageSize;
                totalSize = result.totalSize;

                if (mManualSyncRequest) {
                    mManualSyncRequest = false;
                    // An empty refresh page keeps the old items instead of blanking the list.
                    if (resourcePage.size() > 0) {
                        resources.clear();
                    }
                }
                for (E entity : resourcePage) {
                    if ((entity = register(entity)) == null) {
                        continue;
                    }
                    final Object id = mDataCallback.getId(entity);
                    resources.put(id, entity);
                }
                // Example with 75 items at size 30: on page 2, 75 > 60 so hasMore is true and page
                // becomes 3; on page 3, 75 > 90 is false and page stays 3.
                this.hasMore = totalSize > (pageSize * page);
                if (this.hasMore) {
                    page += 1;
                }
                mDataCallback.onRequestSuccess();
            } else {
                // A parsed response with a non-zero code reports that code and leaves paging state
                // and items unchanged.
                mDataCallback.onRequestFailure(result.code);
            }
        }
    }

    @Override public void failure(RetrofitError error) {
        // Any transport or conversion failure stops further paging until clear or
        // manualSyncRequest sets hasMore again.
        hasMore = false;
        if (mDataCallback != null) {
            if (error.isNetworkError()) {
                mDataCallback.onNetworkError();
            } else {
                mDataCallback.onRequestFailure();
            }
        }
    }

    public interface DataCallback<E> {
        Object getId(E obj);
        void onRequestSuccess();
        void onRequestFailure(int code);
        void onRequestFailure();

        void onNetworkError();
    }

    /**
     * Response envelope: a code of 0 means success, and the page fields map from snake_case JSON
     * keys.
     */
    public static class Result<Data> implements Serializable {
        public int code;
        public String message;

        @SerializedName("page")
        public long page;
        @SerializedName("page_size")
        public long pageSize;
        @SerializedName("total_size")
        public long totalSize;
        @SerializedName("data")
        Data data;

        public boolean isSuccessed() {
            return code == 0;
        }
    }
}
