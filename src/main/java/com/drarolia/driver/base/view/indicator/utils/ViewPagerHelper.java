/*
 * Connects a ViewPager to a CustomIndicator through a page-change listener, then pushes the
 * pager's current page once so the indicator starts out in step with it.
 */
package com.drarolia.driver.base.view.indicator.utils;

import android.support.v4.view.ViewPager;

import com.drarolia.driver.base.view.indicator.CustomIndicator;

public class ViewPagerHelper {

    /**
     * The indicator follows the pager's scrolling and selection from now on.
     */
    public static void bind(final CustomIndicator indicator, ViewPager viewPager) {
        // The listener is added and never removed, so the indicator stays tied to this pager for
        // as long as the pager lives.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicator.onPageScrolled(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }
        });
        // The listener only reports later changes, so the current page is pushed by hand.
        // Selection colours the titles, and a scroll at offset 0 places the bar under the current
        // tab.
        indicator.onPageSelected(viewPager.getCurrentItem());
        indicator.onPageScrolled(viewPager.getCurrentItem(), 0);
    }
}
