/*
 * Shows a centered short toast through one shared Toast instance, so a new message replaces the
 * text of the current toast instead of queuing another.
 */
package com.drarolia.driver.base.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtil {

    private static Toast mToast;

    /**
     * Only the first call's Context is used to build the toast; later calls just change its text.
     */
    public static void toast(Context context, String message)
    {
        if(mToast == null)
        {
            mToast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        }else
        {
            mToast.setText(message);
        }
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }
}
