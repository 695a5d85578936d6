/*
 * Holds the chart palette as ARGB ints and converts dp to pixels.
 */
package com.selletor.view.lib.hellocharts.util;

/** Chart colours and unit helpers. */
public class ChartUtils {

    public static final int COLOR_BLUE = 0xFF33B5E5;
    public static final int COLOR_VIOLET = 0xFFAA66CC;
    public static final int COLOR_GREEN = 0xFF99CC00;
    public static final int COLOR_ORANGE = 0xFFFFBB33;
    public static final int COLOR_RED = 0xFFFF4444;
    public static final int DEFAULT_COLOR = COLOR_BLUE;
    public static final int[] COLORS = new int[]{COLOR_BLUE, COLOR_VIOLET, COLOR_GREEN, COLOR_ORANGE, COLOR_RED};

    /**
     * Rounds to the nearest pixel: density 1.5 and 3 dp give 4.5 + 0.5 = 5.
     */
    public static int dp2px(float density, int dp) {
        return (int) (dp * density + 0.5f);
    }
}
