/*
 * Reads the screen size from the context's display metrics, as pixels or as dp, and turns dp into
 * pixels.
 */
package com.rs.a3dcollage.imagePicker.Utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size and density conversions, in pixels unless the name says dp.
 */
public class ScreenInfoUtil {

    public static int screenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int screenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int screenWidthDp(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The division truncates toward zero. For example, 1080 px at density 2.625 gives 411.43,
        // which becomes 411 dp.
        return (int) (metrics.widthPixels / metrics.density);
    }

    public static int screenHeightDp(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) (metrics.heightPixels / metrics.density);
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds positive results to the nearest pixel. For example, 3
        // dp at density 2.625 is 7.875, plus 0.5 is 8.375, which becomes 8 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
