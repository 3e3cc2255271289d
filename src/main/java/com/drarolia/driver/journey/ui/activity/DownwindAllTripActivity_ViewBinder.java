/*
 * Binds a DownwindAllTripActivity's annotated view fields by creating a
 * DownwindAllTripActivity_ViewBinding, whose Unbinder later clears them.
 */
package com.drarolia.driver.journey.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DownwindAllTripActivity_ViewBinder implements ViewBinder<DownwindAllTripActivity> {
  @Override
  public Unbinder bind(Finder finder, DownwindAllTripActivity target, Object source) {
    return new DownwindAllTripActivity_ViewBinding<>(target, finder, source);
  }
}
