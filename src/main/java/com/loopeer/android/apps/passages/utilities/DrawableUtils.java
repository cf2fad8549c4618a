/*
 * Maps an integer seed to one of a fixed palette of fourteen translucent colour strings, so equal
 * seeds always get the same colour.
 */
package com.loopeer.android.apps.passages.utilities;

public class DrawableUtils {

    private static String[] colors = new String[]{
            "#7781aac5", "#77c99d84", "#77dd8787",
            "#778c85bc", "#77a2c389", "#77cba37e", "#7778b6ab",
            "#77995050", "#775b71ac", "#77528a7d", "#77ad5957",
            "#77578dad", "#77aa5f6b", "#777c5b97",
    };

    /**
     * Takes the absolute value, then the remainder: seed -17 becomes 17, and 17 % 14 gives index
     * 3.
     */
    public static String getBackgoundColor(int seed) {
        return colors[Math.abs(seed) % colors.length];
    }
}
