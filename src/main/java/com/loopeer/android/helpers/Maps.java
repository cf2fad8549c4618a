/*
 * Static factory for an empty LinkedHashMap, which keeps insertion order; cannot be instantiated.
 */
package com.loopeer.android.helpers;

import java.util.LinkedHashMap;

public class Maps {

    private Maps() {
    }

    public static <K, V> LinkedHashMap<K, V> newLinkedHashMap() {
        return new LinkedHashMap<K, V>();
    }
}
