package com.drarolia.driver.base.view.indicator.navigator;

import android.content.Context;

import com.drarolia.driver.base.view.indicator.interfaces.IPagerIndicator;
import com.drarolia.driver.base.view.indicator.interfaces.IPagerTitleView;

/**
 * Supplies ViewPagerNavigator with its tab titles and the indicator drawn over them.
 */
public abstract class ViewPagerNavigatorAdapter {

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
