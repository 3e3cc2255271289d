/*
 * Builds a HistoryDownwindJourneyDetailActivity_ViewBinding for the target and source and returns
 * it as the Unbinder that later releases those bindings.
 */
package com.drarolia.driver.journey.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HistoryDownwindJourneyDetailActivity_ViewBinder implements ViewBinder<HistoryDownwindJourneyDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, HistoryDownwindJourneyDetailActivity target, Object source) {
    return new HistoryDownwindJourneyDetailActivity_ViewBinding<>(target, finder, source);
  }
}
