package com.loopeer.android.cache;

import com.loopeer.android.http.Callbacks;

import java.util.ArrayList;

/**
 * A local store of lists; params select what is saved or read (for example a parent id).
 */
public interface DataCache<T> {

    void save(ArrayList<T> data, Object... params);

    void read(Callbacks.RequestCallback<ArrayList<T>> callback, Object... params);

    /**
     * A cache kept in the database; it reads synchronously and hands the rows to onCacheLoaded.
     */
    abstract class DataBaseCache<T> implements DataCache<T> {

        @Override
        public void save(ArrayList<T> data, Object... params) {
            saveInternal(data, params);
        }

        @Override
        public void read(Callbacks.RequestCallback<ArrayList<T>> callback, Object... params) {
            callback.onCacheLoaded(readInternal(params));
        }

        public abstract void saveInternal(ArrayList<T> dataArray, Object... params);

        public abstract ArrayList<T> readInternal(Object... params);
    }
}
