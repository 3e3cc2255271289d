/*
 * Passes each AddOrderToTripActivity, finder and source to a new
 * AddOrderToTripActivity_ViewBinding, and returns it as the Unbinder.
 */
package com.drarolia.driver.order.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("ALL")
public final class AddOrderToTripActivity_ViewBinder implements ViewBinder<AddOrderToTripActivity> {
  @Override
  public Unbinder bind(Finder finder, AddOrderToTripActivity target, Object source) {
    return new AddOrderToTripActivity_ViewBinding<>(target, finder, source);
  }
}
