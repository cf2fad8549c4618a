/*
 * Response body with an integer status, a message and a barrage list read from the JSON key
 * "data"; status zero means success.
 */
package com.loopeer.android.apps.passages.api.transforms;

import com.google.gson.annotations.SerializedName;
import com.loopeer.android.apps.passages.models.Barrage;

import java.io.Serializable;
import java.util.ArrayList;

public class BarrageListTransforms implements Serializable {

    public int code;
    public String message;
    @SerializedName("data") public ArrayList<Barrage> mBarrages;

    public boolean isSuccessed() {
        return code == 0;
    }
}
