/*
 * Holds one process-wide pair of database-backed caches, one for tweets and one for barrages, and
 * hands them out by their position in a list. Each cache saves by upserting every item inside a
 * single ORMLite batch. It reads back with a query: tweets come newest-published first, and
 * barrages for one tweet come in ascending id order. Every save and read borrows the shared
 * DatabaseHelper from OpenHelperManager and releases it in a finally block, so each getHelper is
 * paired with one releaseHelper. SQL failures are printed and swallowed, and reads then return an
 * empty list instead of null.
 */
package com.loopeer.android.apps.passages.cache;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.loopeer.android.apps.passages.PassageApplication;
import com.loopeer.android.apps.passages.models.Barrage;
import com.loopeer.android.apps.passages.models.Tweet;
import com.loopeer.android.apps.passages.utilities.DatabaseHelper;
import com.loopeer.android.cache.DataCache;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class CacheApis {

    /**
     * These are positions in mCacheArray, and they hold only because the constructor adds
     * TweetCache first and BarrageCache second; reordering those adds breaks both static getters.
     */
    private static final int TWEET_CACHE_INDEX = 0;
    private static final int BARRAGE_CACHE_INDEX = 1;
    private ArrayList<DataCache> mCacheArray = new ArrayList<>();
    private static CacheApis instance;

    private CacheApis() {
        mCacheArray.add(new TweetCache());
        mCacheArray.add(new BarrageCache());
    }

    /**
     * Creates the single instance lazily on the first call; later calls return the same object and
     * the same two caches.
     */
    public static CacheApis getInstance() {
        if (instance == null) {
            instance = new CacheApis();
        }
        return instance;
    }

    /**
     * ArrayList.get throws IndexOutOfBoundsException for any index other than 0 or 1.
     */
    public DataCache getByIndex(int index) {
        return mCacheArray.get(index);
    }

    public static DataCache getTweetCache() {
        return getInstance().getByIndex(TWEET_CACHE_INDEX);
    }

    public static DataCache getBarrageCache() {
        return getInstance().getByIndex(BARRAGE_CACHE_INDEX);
    }

    public class TweetCache extends DataCache.DataBaseCache<Tweet> {

        @Override
        public void saveInternal(final ArrayList<Tweet> dataArray, Object... params) {
            DatabaseHelper dbHelper = OpenHelperManager.getHelper(
                    PassageApplication.getAppContext(), DatabaseHelper.class);
            try {
                final Dao<Tweet, String> dao = dbHelper.getTweetDao();
                // createOrUpdate inserts a tweet whose id is new and overwrites one whose id
                // already exists, so saving the same tweets again does not fail.
                dao.callBatchTasks(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        for (Tweet tweet : dataArray) {
                            dao.createOrUpdate(tweet);
                        }
                        return null;
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs even when the batch throws, which keeps getHelper and releaseHelper
                // balanced.
                OpenHelperManager.releaseHelper();
            }
        }

        @Override
        public ArrayList<Tweet> readInternal(Object... params) {
            DatabaseHelper dbHelper = OpenHelperManager.getHelper(
                    PassageApplication.getAppContext(), DatabaseHelper.class);
            List<Tweet> cached = null;
            try {
                Dao<Tweet, String> dao = dbHelper.getTweetDao();
                QueryBuilder<Tweet, String> queryBuilder = dao.queryBuilder();
                // false sorts descending, so the most recently published tweet comes first.
                queryBuilder.orderBy(Tweet.FIELD_COUNT_PUBLISHEDAT, false);
                cached = dao.query(queryBuilder.prepare());
            } catch (SQLException e) {
                e.printStackTrace();
            } finally {
                OpenHelperManager.releaseHelper();
            }
            // Copies the result into a fresh ArrayList because the DAO returns a List; a failed
            // query leaves cached null, so this returns an empty list.
            return cached == null ? new ArrayList<Tweet>(0) : new ArrayList<>(cached);
        }
    }

    public class BarrageCache extends DataCache.DataBaseCache<Barrage> {

        @Override
        public void saveInternal(final ArrayList<Barrage> dataArray, Object... params) {
            DatabaseHelper dbHelper = OpenHelperManager.getHelper(
                    PassageApplication.getAppContext(), DatabaseHelper.class);
            try {
                final Dao<Barrage, String> dao = dbHelper.getBarrageDao();
                dao.callBatchTasks(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        for (Barrage barrage : dataArray) {
                            dao.createOrUpdate(barrage);
                        }
                        return null;
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                OpenHelperManager.releaseHelper();
            }
        }

        @Override
        public ArrayList<Barrage> readInternal(Object... params) {
            DatabaseHelper dbHelper = OpenHelperManager.getHelper(
                    PassageApplication.getAppContext(), DatabaseHelper.class);
            List<Barrage> cached = null;
            try {
                Dao<Barrage, String> dao = dbHelper.getBarrageDao();
                QueryBuilder<Barrage, String> queryBuilder = dao.queryBuilder();
                // Sorts by ascending id. params must hold at least one element; otherwise the
                // array access below throws before the query runs, and that exception is not
                // caught here, although the finally block still releases the helper.
                queryBuilder.orderBy(Barrage.FIELD_ID, true);
                // params[0] is the tweet id whose barrages are read
                Where<Barrage, String> where = queryBuilder.where().eq(
                        Barrage.FIELD_TWEET_ID, params[0]);
                cached = dao.query(where.prepare());
            } catch (SQLException e) {
                e.printStackTrace();
            } finally {
                OpenHelperManager.releaseHelper();
            }
            return cached == null ? new ArrayList<Barrage>(0) : new ArrayList<>(cached);
        }
    }
}
