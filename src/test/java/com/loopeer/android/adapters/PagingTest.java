/*
 * Drives three paging callbacks directly with Gson-decoded server pages and no network:
 * ArrayAdapter.Loader, bootstrap's PaginatorCallback and Paginator. A dynamic proxy implements
 * each callback interface and logs method names into mCalls, so the tests can assert the exact
 * order of notifications. Each test checks page advance and hasMore from page, page_size and
 * total_size, how items sharing an id are merged, that a refresh replaces the list only when the
 * new page is non-empty, and how refusals and failures are reported.
 */
package com.loopeer.android.adapters;

import com.google.gson.reflect.TypeToken;
import com.loopeer.android.apps.bootstrap.ApiCallbackDecorator;
import com.loopeer.android.apps.bootstrap.PaginatorCallback;
import com.loopeer.android.apps.passages.utilities.GsonUtils;
import com.loopeer.android.apps.passages.utilities.Paginator;
import com.loopeer.android.http.Callbacks;
import com.loopeer.android.http.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit.RetrofitError;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** ArrayAdapter.Loader, bootstrap.PaginatorCallback and utilities.Paginator gathering pages. */
@RunWith(RobolectricTestRunner.class)
public class PagingTest {

    /**
     * toString gives id:name, so whole lists compare as strings such as [a:1, b:1].
     */
    static class Item {
        String id;
        String name;

        @Override
        public String toString() {
            return id + ":" + name;
        }
    }

    /**
     * Method names in call order for every recorder of one test; JUnit makes a new test instance
     * per test, so the list starts empty each time.
     */
    private final List<String> mCalls = new ArrayList<>();

    /** A callback of the given type that records the names of the methods called on it. */
    @SuppressWarnings("unchecked")
    private <T> T recorder(Class<T> type, boolean answer) {
        // Every method call is logged. getId returns the item's id. Boolean methods return answer,
        // so canCache follows it, and everything else returns null.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            mCalls.add(method.getName());
            if (method.getName().equals("getId")) {
                return ((Item) args[0]).id;
            }
            return method.getReturnType() == boolean.class ? answer : null;
        });
    }

    /** A page as the server sends it: items "id:name", then page, page size and total size. */
    private static String page(int code, long page, long pageSize, long totalSize, String... items) {
        // Splits each item at ':' into id and name, so "a:1" becomes {"id":"a","name":"1"}, with
        // commas only between items.
        StringBuilder data = new StringBuilder();
        for (String item : items) {
            String[] parts = item.split(":");
            data.append(data.length() == 0 ? "" : ",").append("{\"id\":\"").append(parts[0]).append("\",\"name\":\"").append(parts[1]).append("\"}");
        }
        return "{\"code\":" + code + ",\"message\":\"m\",\"data\":[" + data + "],\"page\":" + page
                + ",\"page_size\":" + pageSize + ",\"total_size\":" + totalSize + "}";
    }

    private static Result<ArrayList<Item>> result(String json) {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson builds Item
        // objects inside the list rather than maps.
        return GsonUtils.getGson().fromJson(json, new TypeToken<Result<ArrayList<Item>>>() {}.getType());
    }

    private static Paginator.Result<ArrayList<Item>> paginatorResult(String json) {
        return GsonUtils.getGson().fromJson(json, new TypeToken<Paginator.Result<ArrayList<Item>>>() {}.getType());
    }

    /**
     * The Loader's key is the item id, so items with the same id count as one.
     */
    private ArrayAdapter.Loader<Item> loader(ArrayAdapter.ArrayLoadStyle style, boolean canCache) {
        return new ArrayAdapter.Loader<Item>(recorder(Callbacks.RequestCallback.class, canCache), style) {
            @Override
            public String getKeyForData(Item resource) {
                return resource.id;
            }
        };
    }

    @Test
    public void theLoaderGathersPagesInOrderOnceEachAndAdvancesThePage() {
        ArrayAdapter.Loader<Item> loader = loader(ArrayAdapter.ArrayLoadStyle.REFRESH, true);
        // Page 1 with 2 per page and 5 in total: more pages remain, so hasMore holds and the next
        // page to ask for is 2.
        loader.success(result(page(0, 1, 2, 5, "a:1", "b:1")), null);
        // Exact order: cache check, cache write, completion, finish.
        assertEquals(Arrays.asList("canCache", "handleLocalCache", "onRequestComplete", "onFinish"), mCalls);
        assertTrue(loader.hasMore);
        assertEquals(2, loader.page);
        assertTrue(loader.isLoadMore());

        // a:2 repeats key a, so the Loader keeps a:1 and drops the newcomer.
        loader.success(result(page(0, 2, 2, 5, "c:1", "a:2")), null);
        assertEquals("[a:1, b:1, c:1]", loader.getArray().toString());
        assertEquals(3, loader.page);

        // Page 3 is the last of ceil(5 / 2) = 3 pages, so hasMore turns false and page is no
        // longer advanced.
        loader.success(result(page(0, 3, 2, 5, "d:1")), null);
        assertFalse(loader.hasMore);
        assertEquals(3, loader.page);
        assertEquals("[a:1, b:1, c:1, d:1]", loader.getArray().toString());
    }

    @Test
    public void aRefreshReplacesTheListButAnEmptyOneKeepsIt() {
        // The recorder answers false to canCache, so handleLocalCache must never be called.
        ArrayAdapter.Loader<Item> loader = loader(ArrayAdapter.ArrayLoadStyle.REFRESH, false);
        loader.success(result(page(0, 1, 30, 1, "a:1")), null);
        // A refresh that brings an empty page leaves the earlier list in place.
        loader.success(result(page(0, 1, 30, 0)), null);
        assertEquals("[a:1]", loader.getArray().toString());
        // A non-empty refresh replaces the list instead of appending b:1.
        loader.success(result(page(0, 1, 30, 1, "b:1")), null);
        assertEquals("[b:1]", loader.getArray().toString());
        assertFalse(mCalls.contains("handleLocalCache"));
    }

    @Test
    public void theLoaderReportsRefusalsAndFailures() {
        ArrayAdapter.Loader<Item> loader = loader(ArrayAdapter.ArrayLoadStyle.LOAD_MORE, true);
        // Code 5 is not 0, so it counts as a refusal: onRequestFailure(Result) then onFinish, and
        // the item is not kept.
        loader.success(result(page(5, 1, 30, 1, "a:1")), null);
        assertEquals(Arrays.asList("onRequestFailure", "onFinish"), mCalls);
        assertTrue(loader.getArray().isEmpty());

        mCalls.clear();
        // networkError has Kind.NETWORK and reaches onRequestNetworkError; unexpectedError reaches
        // onRequestFailure; each ends with onFinish.
        loader.failure(RetrofitError.networkError("http://127.0.0.1/x", new IOException("down")));
        loader.failure(RetrofitError.unexpectedError("http://127.0.0.1/x", new IllegalStateException("bad")));
        assertEquals(Arrays.asList("onRequestNetworkError", "onFinish", "onRequestFailure", "onFinish"), mCalls);
    }

    @Test
    public void paginatorCallbackKeysPagesByIdAndRefreshesOnlyOnANonEmptyPage() {
        // Only the inner RequestCallback recorder is logged; ApiCallbackDecorator passes calls on
        // to it.
        PaginatorCallback<Item> callback = new PaginatorCallback<>(PaginatorCallback.DataLoadStyle.LOAD_DATA,
                new ApiCallbackDecorator<>(recorder(PaginatorCallback.RequestCallback.class, true)));
        // Page 1 with 2 per page and 3 in total leaves more to load, so the next page string is
        // "2".
        callback.success(result(page(0, 1, 2, 3, "a:1", "b:1")), null);
        assertTrue(callback.hasMore());
        assertEquals("2", callback.getPageStr());
        assertTrue(callback.isLoadMore());
        // a:2 shares id a with a:1 and takes its place, keeping b:1 second, whereas the Loader
        // kept the first. Page 2 is the last of ceil(3 / 2) = 2 pages.
        callback.success(result(page(0, 2, 2, 3, "a:2")), null);
        assertEquals("[a:2, b:1]", callback.getResources().toString());
        assertFalse(callback.hasMore());

        // refresh followed by an empty page keeps both items.
        callback.refresh();
        callback.success(result(page(0, 1, 2, 0)), null);
        assertEquals(2, callback.size());
        callback.refresh();
        // A non-empty refresh page replaces everything, and isLoadData holds afterwards.
        callback.success(result(page(0, 1, 2, 1, "c:1")), null);
        assertEquals("[c:1]", callback.getResources().toString());
        assertTrue(callback.isLoadData());

        mCalls.clear();
        // The code 7 refusal asks isShowError before onRequestFailure. The network failure also
        // goes to onRequestFailure, with no separate network method, and each ends with onFinish.
        callback.success(result(page(7, 1, 2, 1)), null);
        callback.failure(RetrofitError.networkError("http://127.0.0.1/x", new IOException("down")));
        assertEquals(Arrays.asList("isShowError", "onRequestFailure", "onFinish", "onRequestFailure", "onFinish"), mCalls);
        // After both failures the callback is in load-more mode and the list is untouched.
        assertTrue(callback.isLoadMore());
        assertEquals("[c:1]", callback.getResources().toString());
    }

    @Test
    public void paginatorMergesPagesAndStopsOnFailure() {
        Paginator<Item> paginator = new Paginator<>(recorder(Paginator.DataCallback.class, true));
        paginator.success(paginatorResult(page(0, 1, 2, 3, "a:1", "b:1")), null);
        // b:2 replaces b:1 by id. Page 2 is the last of ceil(3 / 2) = 2 pages, so paging ends at
        // page 2.
        paginator.success(paginatorResult(page(0, 2, 2, 3, "b:2")), null);
        assertEquals("[a:1, b:2]", paginator.getResources().toString());
        assertFalse(paginator.hasMore());
        assertEquals(2, paginator.getPage());

        // manualSyncRequest starts again from page 1: an empty page 1 leaves both items, and a
        // non-empty one replaces them.
        paginator.manualSyncRequest();
        paginator.success(paginatorResult(page(0, 1, 2, 0)), null);
        assertEquals(2, paginator.size());
        paginator.manualSyncRequest();
        paginator.success(paginatorResult(page(0, 1, 2, 1, "c:1")), null);
        assertEquals("[c:1]", paginator.getResources().toString());

        mCalls.clear();
        // A code 9 refusal gives onRequestFailure. After clear, a network failure gives
        // onNetworkError and leaves hasMore false, and an unexpected error gives onRequestFailure.
        // No onFinish appears in this log.
        paginator.success(paginatorResult(page(9, 1, 2, 1)), null);
        paginator.clear();
        paginator.failure(RetrofitError.networkError("http://127.0.0.1/x", new IOException("down")));
        assertFalse(paginator.hasMore());
        paginator.failure(RetrofitError.unexpectedError("http://127.0.0.1/x", new IllegalStateException("bad")));
        assertEquals(Arrays.asList("onRequestFailure", "onNetworkError", "onRequestFailure"), mCalls);
    }
}
