/*
 * Defines a barrage that Gson fills from JSON and ORMLite stores in a table keyed by its integer
 * id. A static call empties that table. The FIELD_ constants give the column names, so code that
 * queries the table can use them instead of string literals.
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

public class Barrage extends BaseModel {

    public final static String FIELD_ID = "id";
    public final static String FIELD_CONTENT = "content";
    public final static String FIELD_TWEET_ID = "tweet_id";

    @DatabaseField(columnName = Barrage.FIELD_ID, id = true, dataType = DataType.INTEGER)
    public int id;
    @DatabaseField(columnName = Barrage.FIELD_CONTENT)
    public String content;
    @SerializedName("tweet_id")
    @DatabaseField(columnName = Barrage.FIELD_TWEET_ID, dataType = DataType.INTEGER)
    public int tweetId;

    /**
     * ORMLite creates objects through this no-argument constructor when it reads rows back from
     * the table.
     */
    public Barrage() {
    }

    public Barrage(String content) {
        this.content = content;
    }

    public Barrage(String content, int tweetId) {
        this.content = content;
        this.tweetId = tweetId;
    }

    /**
     * Deletes every cached barrage row, because a delete builder with no where clause matches all
     * rows. A SQLException is printed and swallowed, so the caller gets no sign that the delete
     * failed. The helper is fetched and released as a pair, and the finally block keeps the
     * release even when the delete throws.
     */
    public static void deleteBarrageCache() {

        DatabaseHelper helper = OpenHelperManager.getHelper(PassageApplication.getAppContext(),
                DatabaseHelper.class);

        try {
            Dao<Barrage, String> barrageDao = helper.getBarrageDao();

            DeleteBuilder<Barrage, String> deleteBuilder = barrageDao.deleteBuilder();
            barrageDao.delete(deleteBuilder.prepare());
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            OpenHelperManager.releaseHelper();
        }
    }
}
