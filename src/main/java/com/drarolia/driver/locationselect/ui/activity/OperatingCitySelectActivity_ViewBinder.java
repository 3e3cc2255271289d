/*
 * Butter Knife entry point for OperatingCitySelectActivity: bind only constructs the matching
 * _ViewBinding, which does the view lookups and listener setup in its constructor and is returned
 * as the Unbinder.
 */
package com.drarolia.driver.locationselect.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class OperatingCitySelectActivity_ViewBinder implements ViewBinder<com.drarolia.driver.locationselect.ui.activity.OperatingCitySelectActivity> {
  @Override
  public Unbinder bind(Finder finder, com.drarolia.driver.locationselect.ui.activity.OperatingCitySelectActivity target, Object source) {
    return new OperatingCitySelectActivity_ViewBinding<>(target, finder, source);
  }
}
