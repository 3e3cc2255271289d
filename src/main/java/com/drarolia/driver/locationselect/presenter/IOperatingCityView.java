package com.drarolia.driver.locationselect.presenter;

import com.drarolia.driver.framework.mvp.MvpView;
import com.drarolia.driver.locationselect.bean.OperatingCityResult;

/**
 * Lets the presenter hand the fetched operating-city result to the screen.
 */
public interface IOperatingCityView extends MvpView {
    void setOperatingCityData(OperatingCityResult result);
}
