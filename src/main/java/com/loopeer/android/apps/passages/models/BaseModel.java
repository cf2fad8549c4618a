/*
 * Makes models Serializable, so a Tweet or Barrage can travel in Intent extras.
 */
package com.loopeer.android.apps.passages.models;

import java.io.Serializable;

public class BaseModel implements Serializable {
}
