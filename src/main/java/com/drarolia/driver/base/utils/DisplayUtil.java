/*
 * Converts dp and sp to pixels and reads the screen size from the context's display metrics.
 */
package com.drarolia.driver.base.utils;

import android.content.Context;

public class DisplayUtil {

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel, e.g. 10dp at
        // density 2.75 gives 27.5 + 0.5, which becomes 28.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        return (int) (spValue * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int getScreenW(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenH(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 弹框宽度，屏幕宽度的80%
     */
    public static int getDialogW(Context context) {
        // Multiplies before dividing so integer math loses less: a width of 1080 gives 864.
        return getScreenW(context) * 4 / 5;
    }
}
