/*
 * Creates a PersonFragment_ViewBinding for the given fragment and source, returning it as the
 * Unbinder.
 */
package com.drarolia.driver.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonFragment_ViewBinder implements ViewBinder<PersonFragment> {
  @Override
  public Unbinder bind(Finder finder, PersonFragment target, Object source) {
    return new PersonFragment_ViewBinding<>(target, finder, source);
  }
}
