/*
 * Gives ButterKnife a binding for this activity by creating an
 * EditDownwindJourneyActivity_ViewBinding from the target, finder and source.
 */
package com.drarolia.driver.journey.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EditDownwindJourneyActivity_ViewBinder implements ViewBinder<EditDownwindJourneyActivity> {
  @Override
  public Unbinder bind(Finder finder, EditDownwindJourneyActivity target, Object source) {
    return new EditDownwindJourneyActivity_ViewBinding<>(target, finder, source);
  }
}
