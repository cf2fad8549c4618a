/*
 * Holds an app version record that Gson fills from JSON, reading two fields from snake_case keys.
 */
package com.loopeer.android.apps.passages.models;

import com.google.gson.annotations.SerializedName;

public class AppVersion extends BaseModel {
    public String version;
    public String message;
    public String type;
    @SerializedName("version_code")
    public String versionCode;
    public String url;
    @SerializedName("created_at")
    public String createAt;
}
