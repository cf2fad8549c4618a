/*
 * Adds one barrage, read from the JSON key "data", to the base status and message.
 */
package com.loopeer.android.apps.passages.api.transforms;

import com.google.gson.annotations.SerializedName;
import com.loopeer.android.apps.passages.models.Barrage;

public class BarrageTransforms extends BaseTransforms {
    @SerializedName("data") public Barrage mBarrage;
}
