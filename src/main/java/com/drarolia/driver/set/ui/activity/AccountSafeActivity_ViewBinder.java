/*
 * Creates the AccountSafeActivity_ViewBinding for the given target, finder and source. It returns
 * that binding as the Unbinder that later releases those bindings.
 */
package com.drarolia.driver.set.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AccountSafeActivity_ViewBinder implements ViewBinder<AccountSafeActivity> {
  @Override
  public Unbinder bind(Finder finder, AccountSafeActivity target, Object source) {
    return new AccountSafeActivity_ViewBinding<>(target, finder, source);
  }
}
