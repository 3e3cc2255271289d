/*
 * Creates the PublishDownwindJourneyActivity_ViewBinding for the target and source and returns it
 * as the Unbinder used to release those bindings.
 */
package com.drarolia.driver.journey.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PublishDownwindJourneyActivity_ViewBinder implements ViewBinder<PublishDownwindJourneyActivity> {
  @Override
  public Unbinder bind(Finder finder, PublishDownwindJourneyActivity target, Object source) {
    return new PublishDownwindJourneyActivity_ViewBinding<>(target, finder, source);
  }
}
