package com.drarolia.driver.base.view.indicator.interfaces;

import android.view.ViewGroup;

/**
 * The mark under the tab titles of ViewPagerNavigator; it must be a View laid over the titles.
 */
public interface IPagerIndicator {

    /**
     * @param titleContainer the titles, child i being tab i
     * @param positionOffset 0..1 of the way from tab position to tab position + 1
     */
    void onPageScrolled(ViewGroup titleContainer, int position, float positionOffset);
}
