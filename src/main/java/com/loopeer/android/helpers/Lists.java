/*
 * Static factory for an empty ArrayList with an inferred element type; cannot be instantiated.
 */
package com.loopeer.android.helpers;

import java.util.ArrayList;

public class Lists {

    private Lists() {
    }

    public static <E> ArrayList<E> newArrayList() {
        return new ArrayList<E>();
    }
}
