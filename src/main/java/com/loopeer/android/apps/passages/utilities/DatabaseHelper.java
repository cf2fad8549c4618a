/*
 * OrmLite helper for the passages.db SQLite file. It creates the Tweet and Barrage tables when the
 * database is first made. On any version change it drops both tables and creates them again. It
 * builds one DAO per model on first request and reuses it, with String ids.
 */
package com.loopeer.android.apps.passages.utilities;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.loopeer.android.apps.passages.models.Barrage;
import com.loopeer.android.apps.passages.models.Tweet;

import java.sql.SQLException;

/**
 * The cache database: one table of tweets and one of barrages.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    private static final String DATABASE_NAME = "passages.db";
    /**
     * Raising this runs onUpgrade, which discards every cached row.
     */
    private static final int DATABASE_VERSION = 1;

    private Dao<Tweet, String> mTweetDao;
    private Dao<Barrage, String> mBarrageDao;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, Tweet.class);
            TableUtils.createTable(connectionSource, Barrage.class);
        } catch (SQLException e) {
            // Rethrown unchecked because the override cannot throw SQLException; opening the
            // database then fails.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // The true flag makes dropTable ignore errors, so a missing table does not stop the
            // upgrade.
            TableUtils.dropTable(connectionSource, Tweet.class, true);
            TableUtils.dropTable(connectionSource, Barrage.class, true);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        // Recreates both tables empty; cached tweets and barrages must then be fetched again.
        onCreate(database, connectionSource);
    }

    /**
     * getDao may throw SQLException, which passes to the caller, and the field stays null so the
     * next call tries again.
     */
    public Dao<Tweet, String> getTweetDao() throws SQLException {
        if (mTweetDao == null) {
            mTweetDao = getDao(Tweet.class);
        }
        return mTweetDao;
    }

    public Dao<Barrage, String> getBarrageDao() throws SQLException {
        if (mBarrageDao == null) {
            mBarrageDao = getDao(Barrage.class);
        }
        return mBarrageDao;
    }
}
