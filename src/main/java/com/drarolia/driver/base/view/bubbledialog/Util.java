package com.drarolia.driver.base.view.bubbledialog;

import android.content.Context;

public class Util {

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
