/*
 * Creates the binding for a HistoryDownwindJourneyFragment; the returned Unbinder later clears the
 * list and empty-view fields it set.
 */
package com.drarolia.driver.journey.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HistoryDownwindJourneyFragment_ViewBinder implements ViewBinder<HistoryDownwindJourneyFragment> {
  @Override
  public Unbinder bind(Finder finder, HistoryDownwindJourneyFragment target, Object source) {
    return new HistoryDownwindJourneyFragment_ViewBinding<>(target, finder, source);
  }
}
