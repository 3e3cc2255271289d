/*
 * Creates the view binding for ReceivedNoTravelOrderActivity by passing the target, finder and
 * source to ReceivedNoTravelOrderActivity_ViewBinding, which does the lookups.
 */
package com.drarolia.driver.order.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReceivedNoTravelOrderActivity_ViewBinder implements ViewBinder<ReceivedNoTravelOrderActivity> {
  @Override
  public Unbinder bind(Finder finder, ReceivedNoTravelOrderActivity target, Object source) {
    return new ReceivedNoTravelOrderActivity_ViewBinding<>(target, finder, source);
  }
}
