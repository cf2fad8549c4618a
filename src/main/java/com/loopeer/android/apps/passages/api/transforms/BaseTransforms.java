/*
 * Shared response body of integer status and message; isSuccessed treats only zero as success.
 */
package com.loopeer.android.apps.passages.api.transforms;

import java.io.Serializable;

public class BaseTransforms implements Serializable {

    public int code;
    public String message;

    public boolean isSuccessed() {
        return code == 0;
    }
}
