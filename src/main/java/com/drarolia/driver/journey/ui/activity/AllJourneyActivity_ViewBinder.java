/*
 * Binds an AllJourneyActivity's annotated view fields by creating an
 * AllJourneyActivity_ViewBinding, whose Unbinder later clears them.
 */
package com.drarolia.driver.journey.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AllJourneyActivity_ViewBinder implements ViewBinder<AllJourneyActivity> {
  @Override
  public Unbinder bind(Finder finder, AllJourneyActivity target, Object source) {
    return new AllJourneyActivity_ViewBinding<>(target, finder, source);
  }
}
