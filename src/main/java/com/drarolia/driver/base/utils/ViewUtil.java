/*
 * View helpers for visibility, the content root and enlarging a child's touch area through its
 * parent's TouchDelegate.
 */
package com.drarolia.driver.base.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

public class ViewUtil {

    /**
     * 扩大view的点击区域（四周各expand像素），cancel为true时恢复原区域
     */
    public static void expandViewTouchDelegate(final View view, final int expand, final boolean cancel) {
        final View parent = (View) view.getParent();
        // Posting to the parent's queue lets the hit rect reflect a finished layout. A parent
        // holds one delegate, so this replaces any earlier one, and cancel clears it no matter
        // what set it.
        parent.post(new Runnable() {
            @Override
            public void run() {
                if (cancel) {
                    parent.setTouchDelegate(null);
                    return;
                }
                Rect bounds = new Rect();
                view.getHitRect(bounds);
                // In parent coordinates: with expand 20, the hit rect (100,100,200,150) becomes
                // (80,80,220,170).
                bounds.top -= expand;
                bounds.bottom += expand;
                bounds.left -= expand;
                bounds.right += expand;
                parent.setTouchDelegate(new TouchDelegate(bounds, view));
            }
        });
    }

    public static void gone(View view) {
        view.setVisibility(View.GONE);
    }

    public static void visible(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Activity的内容根布局
     */
    public static View getContentView(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }
}
