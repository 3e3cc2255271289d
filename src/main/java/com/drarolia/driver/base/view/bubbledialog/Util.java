/*
 * Converts dp to pixels for the bubble classes by delegating to DisplayUtil.dip2px.
 */
package com.drarolia.driver.base.view.bubbledialog;

import android.content.Context;

import com.drarolia.driver.base.utils.DisplayUtil;

public class Util {

    public static int dpToPx(Context context, float dp) {
        return DisplayUtil.dip2px(context, dp);
    }
}
