package com.loopeer.android.apps.passages.utilities;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

/**
 * Card backgrounds: a gradient from the card index's colour to the next one in DrawableUtils.
 */
public class GradientBackgroundUtils {

    public static GradientDrawable getGradientDrawable(int i) {
        return new GradientDrawable(GradientDrawable.Orientation.TL_BR, getColors(i));
    }

    public static GradientDrawable getGradientDrawableTopBottom(int i) {
        return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, getColors(i));
    }

    private static int[] getColors(int i) {
        return new int[]{Color.parseColor(DrawableUtils.getBackgoundColor(i)),
                Color.parseColor(DrawableUtils.getBackgoundColor(i + 1))};
    }
}
