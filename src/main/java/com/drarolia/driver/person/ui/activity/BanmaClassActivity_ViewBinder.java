/*
 * Creates a BanmaClassActivity_ViewBinding for the target, which assigns its list and empty views
 * right away; the returned Unbinder clears them later.
 */
package com.drarolia.driver.person.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BanmaClassActivity_ViewBinder implements ViewBinder<BanmaClassActivity> {
  @Override
  public Unbinder bind(Finder finder, BanmaClassActivity target, Object source) {
    return new BanmaClassActivity_ViewBinding<>(target, finder, source);
  }
}
