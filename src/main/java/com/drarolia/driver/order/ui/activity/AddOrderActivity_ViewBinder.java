/*
 * Lets ButterKnife bind AddOrderActivity by creating an AddOrderActivity_ViewBinding for the given
 * target, finder and source.
 */
package com.drarolia.driver.order.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddOrderActivity_ViewBinder implements ViewBinder<AddOrderActivity> {
  @Override
  public Unbinder bind(Finder finder, AddOrderActivity target, Object source) {
    return new AddOrderActivity_ViewBinding<>(target, finder, source);
  }
}
