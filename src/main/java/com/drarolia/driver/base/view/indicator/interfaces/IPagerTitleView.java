package com.drarolia.driver.base.view.indicator.interfaces;

/**
 * A tab title of ViewPagerNavigator; it must be a View.
 */
public interface IPagerTitleView {

    void onSelected();

    void onDeselected();
}
