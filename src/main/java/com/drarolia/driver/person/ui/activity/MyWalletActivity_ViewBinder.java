/*
 * Creates the MyWalletActivity binding, which fills the activity's four view fields and is
 * returned as the Unbinder that later clears them.
 */
package com.drarolia.driver.person.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyWalletActivity_ViewBinder implements ViewBinder<MyWalletActivity> {
  @Override
  public Unbinder bind(Finder finder, MyWalletActivity target, Object source) {
    return new MyWalletActivity_ViewBinding<>(target, finder, source);
  }
}
