/*
 * Defines a tweet that Gson fills from JSON and ORMLite caches in a table keyed by its integer id.
 * A static call empties that table. Several counters use one name in JSON and another in the
 * database. So a change to a SerializedName key or to a column constant affects only its own side:
 * the JSON mapping or the table.
 */
package com.loopeer.android.apps.passages.models;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.loopeer.android.apps.passages.PassageApplication;
import com.loopeer.android.apps.passages.utilities.DatabaseHelper;

import java.sql.SQLException;

public class Tweet extends BaseModel {

    public final static String FIELD_ID = "id";
    public final static String FIELD_TITLE = "title";
    public final static String FIELD_CONTENT = "content";
    public final static String FIELD_SOURCE = "source";
    /**
     * These column names are not the JSON keys: the columns are count_like, count_dislike and
     * count_share, while the keys are count_likes, count_dislikes and count_shares.
     */
    public final static String FIELD_COUNT_LIKES = "count_like";
    public final static String FIELD_COUNT_DISLIKES ="count_dislike";
    public final static String FIELD_COUNT_COMMENTS ="count_comments";
    /**
     * This is the column for publishedAt, despite the COUNT_ in its name.
     */
    public final static String FIELD_COUNT_PUBLISHEDAT = "count_published_at";
    public final static String FIELD_COUNT_FAVORITES = "count_favorites";
    public final static String FIELD_COUNT_SHARES="count_share";

    @DatabaseField(columnName = Tweet.FIELD_ID, id = true, dataType = DataType.INTEGER)
    public int id;
    @DatabaseField(columnName = Tweet.FIELD_TITLE)
    public String title;
    @DatabaseField(columnName = Tweet.FIELD_CONTENT)
    public String content;
    @DatabaseField(columnName = Tweet.FIELD_SOURCE)
    public String source;
    @SerializedName("count_likes")
    @DatabaseField(columnName = Tweet.FIELD_COUNT_LIKES, dataType = DataType.INTEGER)
    public int countLikes;
    @SerializedName("count_dislikes")
    @DatabaseField(columnName = Tweet.FIELD_COUNT_DISLIKES, dataType = DataType.INTEGER)
    public int countDisLikes;
    @SerializedName("count_comments")
    @DatabaseField(columnName = Tweet.FIELD_COUNT_COMMENTS, dataType = DataType.INTEGER)
    public int countComments;
    @SerializedName("count_favorites")
    @DatabaseField(columnName = Tweet.FIELD_COUNT_FAVORITES,dataType = DataType.INTEGER)
    public int countFavorites;
    @SerializedName("count_shares")
    @DatabaseField(columnName = Tweet.FIELD_COUNT_SHARES,dataType = DataType.INTEGER)
    public int countShares;
    /**
     * The JSON key published_at maps to the column count_published_at, stored as a LONG.
     */
    @SerializedName("published_at")
    @DatabaseField(columnName = Tweet.FIELD_COUNT_PUBLISHEDAT, dataType = DataType.LONG)
    public long publishedAt;

    /**
     * Deletes every cached tweet row with an unconditioned delete builder. A SQLException is only
     * printed, so a failed delete looks like success to the caller. releaseHelper sits in finally,
     * so each getHelper is matched by exactly one release, even when the delete throws.
     */
    public static void deleteTweetCache() {

        DatabaseHelper helper = OpenHelperManager.getHelper(PassageApplication.getAppContext(),
                DatabaseHelper.class);

        try {
            Dao<Tweet, String> tweetDao = helper.getTweetDao();
            DeleteBuilder<Tweet, String> deleteBuilder = tweetDao.deleteBuilder();
            tweetDao.delete(deleteBuilder.prepare());
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            OpenHelperManager.releaseHelper();
        }
    }

}
