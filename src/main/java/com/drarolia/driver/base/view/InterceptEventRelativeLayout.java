/*
 * A RelativeLayout that claims every touch event for itself, because onInterceptTouchEvent always
 * returns true, so its own onTouchEvent handles them.
 */
package com.drarolia.driver.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class InterceptEventRelativeLayout extends RelativeLayout {

    public InterceptEventRelativeLayout(Context context) {
        this(context, null);
    }

    public InterceptEventRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InterceptEventRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Children never receive touch events, and a child already tracking a gesture is sent
        // ACTION_CANCEL.
        return true;
    }
}
