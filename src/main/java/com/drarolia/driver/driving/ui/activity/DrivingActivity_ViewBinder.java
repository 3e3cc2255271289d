/*
 * Butter Knife entry point that binds a DrivingActivity by creating a DrivingActivity_ViewBinding
 * for the given finder and source.
 */
package com.drarolia.driver.driving.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DrivingActivity_ViewBinder implements ViewBinder<DrivingActivity> {
  @Override public Unbinder bind(Finder finder, DrivingActivity target, Object source) {
    return new DrivingActivity_ViewBinding<>(target, finder, source);
  }
}
