/*
 * Hosts a single ViewPagerNavigator and forwards page scroll and selection events to it.
 * setNavigator swaps the hosted child. The two forwarding methods do nothing until a navigator is
 * set, so events that arrive before that are dropped rather than queued.
 */
package com.drarolia.driver.base.view.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.drarolia.driver.base.view.indicator.navigator.ViewPagerNavigator;

/**
 * Tab strip over a ViewPager: shows a ViewPagerNavigator and passes it the pager's moves
 * (see ViewPagerHelper.bind).
 */
public class CustomIndicator extends FrameLayout {

    /**
     * Null until setNavigator runs; both forwarding methods check it.
     */
    private ViewPagerNavigator mNavigator;

    public CustomIndicator(Context context) {
        super(context);
    }

    public CustomIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNavigator(ViewPagerNavigator navigator) {
        mNavigator = navigator;
        // Clears the previous navigator, so the layout holds at most one navigator view at a time.
        removeAllViews();
        addView(navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void onPageScrolled(int position, float positionOffset) {
        // Scroll events that arrive before a navigator is set are ignored and are not replayed
        // later.
        if (mNavigator != null) {
            mNavigator.onPageScrolled(position, positionOffset);
        }
    }

    public void onPageSelected(int position) {
        if (mNavigator != null) {
            mNavigator.onPageSelected(position);
        }
    }
}
