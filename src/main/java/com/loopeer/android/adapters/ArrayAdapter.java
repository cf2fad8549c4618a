/*
 * Holds a paginated loader that merges successive result pages into one de-duplicated list. Loader
 * receives each Result in handleData. It copies the server's page, pageSize and totalSize, and
 * clears its list only on a refresh that returns a non-empty page. It then appends items whose key
 * is not yet present. The outer class only stores the loader and a reverse-order flag.
 */
package com.loopeer.android.adapters;

import android.text.TextUtils;

import com.loopeer.android.helpers.Lists;
import com.loopeer.android.helpers.Maps;
import com.loopeer.android.http.Callbacks;
import com.loopeer.android.http.PaginatorCallbackDecoration;
import com.loopeer.android.http.Result;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class ArrayAdapter<Model> {

    public enum ArrayLoadStyle {
        REFRESH,
        LOAD_MORE
    }

    private boolean mIsReverseOrder;
    private Loader<Model> mLoader;

    public static abstract class Loader<Model> extends PaginatorCallbackDecoration<Model> {
        protected ArrayList<Model> mData = Lists.newArrayList();
        protected boolean hasMore;
        protected long page = 1;
        protected long pageSize = 30;
        protected long totalSize = 0;

        private ArrayLoadStyle mStyle;

        protected Loader(Callbacks.RequestCallback<ArrayList<Model>> requestCallback, ArrayLoadStyle style) {
            super(requestCallback);
            this.mStyle = style;
        }

        @Override
        protected void handleData(Result<ArrayList<Model>> result) {
            if (result.isSuccessed()) {
                ArrayList<Model> resourcePage = result.mData;

                page = result.page;
                pageSize = result.pageSize;
                totalSize = result.totalSize;

                // An empty refresh page leaves the old items in place instead of blanking the
                // list.
                if (isRefresh() && resourcePage.size() > 0) {
                    mData.clear();
                }

                addUnrepeatedObjects(resourcePage, true);

                // Example: totalSize 65, pageSize 30 and page 2 give 65 > 60, so page becomes 3
                // and the style LOAD_MORE; at page 3, 65 > 90 fails.
                hasMore = totalSize > pageSize * page;
                if (hasMore) {
                    page++;
                    mStyle = ArrayLoadStyle.LOAD_MORE;
                }
            }
        }

        /**
         * Builds a key-to-item map from the current items, then adds each downloaded item, after
         * register, whose key is non-null and unseen. Because new keys join the map, duplicates
         * inside one downloaded page are also dropped. When adding at the head, index keeps new
         * items in download order ahead of old ones.
         */
        private void addUnrepeatedObjects(ArrayList<Model> downloaded,
                                          boolean isAddToTail) {
            if (mData != null && downloaded != null) {
                int index = 0;
                LinkedHashMap<String, Model> map = Maps.newLinkedHashMap();
                for (Model resource : mData) {
                    String itemID = getKeyForData(resource);

                    if (!TextUtils.isEmpty(itemID)) {
                        map.put(itemID, resource);
                    }
                }
                for (Model resource : downloaded) {
                    resource = register(resource);
                    String itemID = getKeyForData(resource);

                    if (itemID != null) {
                        if (map.get(itemID) == null) {
                            if (isAddToTail) {
                                mData.add(resource);
                            } else {
                                mData.add(index++, resource);
                            }
                            map.put(itemID, resource);
                        }
                    }
                }
                map.clear();
            }
        }

        /**
         * Hook applied to every downloaded item before its key is read; by default it returns the
         * item unchanged.
         */
        public Model register(Model resource) {
            return resource;
        }

        protected boolean isRefresh() {
            return mStyle == ArrayLoadStyle.REFRESH;
        }

        protected boolean isLoadMore() {
            return mStyle == ArrayLoadStyle.LOAD_MORE;
        }

        /**
         * Key used for duplicate detection; a null key drops the downloaded item.
         */
        public abstract String getKeyForData(Model resource);

        public ArrayList<Model> getArray() {
            return mData;
        }
    }

    public ArrayAdapter(Loader<Model> loader, boolean isReverseOrder) {
        mLoader = loader;
        mIsReverseOrder = isReverseOrder;
    }
}
