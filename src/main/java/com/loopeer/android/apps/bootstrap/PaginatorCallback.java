/*
 * Retrofit callback that accumulates paged Result lists into an insertion-ordered map keyed by the
 * RequestCallback's getId. It also tracks paging state for the next request. The caller picks a
 * style with refresh, loadMore or loadData and sends getPageStr and getPageSizeStr. On success it
 * copies the server's paging numbers and, on a refresh, switches to LOAD_DATA and clears old items
 * if the page is non-empty. It then merges the items and advances the page when more remain. Every
 * outcome ends with onFinish.
 */
package com.loopeer.android.apps.bootstrap;

import com.loopeer.android.http.Result;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PaginatorCallback<Data> implements Callback<Result<ArrayList<Data>>> {

    public enum DataLoadStyle {
        REFRESH,
        LOAD_MORE,
        LOAD_DATA
    }

    public interface RequestCallback<Data> {
        void onRequestComplete();

        void onRequestCanceled();

        void onRequestTimeout();

        Object getId(Data resource);

        void onRequestFailure(Result result);

        void onRequestFailure(RetrofitError error);

        void onFinish();

        boolean isShowError();

        void handleLocalCache(ArrayList<Data> respObject);

        void onCacheLoaded(ArrayList<Data> localData);

    }

    protected boolean hasMore;
    protected long page = 1;
    protected long pageSize = 30;
    protected long totalSize = 0;
    /**
     * A repeated id replaces the earlier value but keeps its original position in the map.
     */
    protected final Map<Object, Data> resources = new LinkedHashMap<>();

    private final RequestCallback<Data> mCallback;
    private DataLoadStyle mStyle;

    public PaginatorCallback(DataLoadStyle style,RequestCallback<Data> callback) {
        this.mStyle = style;
        this.mCallback = callback;
    }

    public PaginatorCallback<Data> clear() {
        page = 1;
        resources.clear();
        hasMore = false;
        return this;
    }

    public int size() {
        return resources.size();
    }

    public String getPageStr() {
        return String.valueOf(page);
    }

    public String getPageSizeStr() {
        return String.valueOf(pageSize);
    }

    /**
     * Returns a fresh list, so callers can change it without touching the map.
     */
    public ArrayList<Data> getResources() {
        return new ArrayList<>(resources.values());
    }

    public boolean hasMore() {
        return hasMore;
    }

    public Data register(Data resource) {
        return resource;
    }

    public void setDataLoadStyle(DataLoadStyle style) {
        this.mStyle = style;
    }

    /**
     * Resets paging but keeps existing items until a non-empty refresh page arrives.
     */
    public void refresh() {
        setDataLoadStyle(DataLoadStyle.REFRESH);
        this.page = 1;
        this.hasMore = false;
    }

    public void loadMore() {
        setDataLoadStyle(DataLoadStyle.LOAD_MORE);
    }

    public void loadData(){
        setDataLoadStyle(DataLoadStyle.LOAD_DATA);
    }

    @Override
    public void success(Result<ArrayList<Data>> result, Response response) {

        if (result.isSuccessed()) {
            Collection<Data> resourcePage = result.mData;

            this.page = result.page;
            this.pageSize = result.pageSize;
            this.totalSize = result.totalSize;

            if (isRefresh()) {
                setDataLoadStyle(DataLoadStyle.LOAD_DATA);
                if (resourcePage.size() > 0) {
                    resources.clear();
                }
            }

            for (Data resource : resourcePage) {
                resource = register(resource);
                if (resource != null) {
                    resources.put(mCallback.getId(resource), resource);
                }
            }

            // Example: totalSize 45, pageSize 20 and page 2 give 45 > 40, so page becomes 3 with
            // LOAD_MORE; at page 3, 45 > 60 fails and the style is left as it was.
            this.hasMore = totalSize > pageSize * page;

            if (hasMore) {
                page++;
                setDataLoadStyle(DataLoadStyle.LOAD_MORE);
            }

            mCallback.handleLocalCache(result.mData);
            mCallback.onRequestComplete();
        } else if (mCallback.isShowError()) {
            mCallback.onRequestFailure(result);

        }
        mCallback.onFinish();
    }

    @Override
    public void failure(RetrofitError error) {
        // A transport failure switches to LOAD_MORE whatever the prior style, without changing
        // page, so the next request repeats the same page number.
        setDataLoadStyle(DataLoadStyle.LOAD_MORE);
        mCallback.onRequestFailure(error);
        mCallback.onFinish();
    }

    public boolean isRefresh() {
        return mStyle == DataLoadStyle.REFRESH;
    }

    public boolean isLoadMore() {
        return mStyle == DataLoadStyle.LOAD_MORE;
    }

    public boolean isLoadData(){
        return mStyle == DataLoadStyle.LOAD_DATA;
    }
}
