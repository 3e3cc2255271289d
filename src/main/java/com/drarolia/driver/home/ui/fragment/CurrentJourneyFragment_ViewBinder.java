/*
 * Hands ButterKnife the CurrentJourneyFragment_ViewBinding that fills in and later clears the
 * fragment's bound view fields.
 */
package com.drarolia.driver.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CurrentJourneyFragment_ViewBinder implements ViewBinder<CurrentJourneyFragment> {
  @Override
  public Unbinder bind(Finder finder, CurrentJourneyFragment target, Object source) {
    return new CurrentJourneyFragment_ViewBinding<>(target, finder, source);
  }
}
