/*
 * Hands ButterKnife the HomeFragment_ViewBinding that fills in and later clears HomeFragment's
 * bound view fields.
 */
package com.drarolia.driver.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeFragment_ViewBinder implements ViewBinder<HomeFragment> {
  @Override
  public Unbinder bind(Finder finder, HomeFragment target, Object source) {
    return new HomeFragment_ViewBinding<>(target, finder, source);
  }
}
