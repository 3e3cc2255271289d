/*
 * Creates a NewOrderFragment_ViewBinding for the given fragment and source and returns it as the
 * Unbinder that undoes those bindings.
 */
package com.drarolia.driver.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewOrderFragment_ViewBinder implements ViewBinder<NewOrderFragment> {
  @Override
  public Unbinder bind(Finder finder, NewOrderFragment target, Object source) {
    return new NewOrderFragment_ViewBinding<>(target, finder, source);
  }
}
