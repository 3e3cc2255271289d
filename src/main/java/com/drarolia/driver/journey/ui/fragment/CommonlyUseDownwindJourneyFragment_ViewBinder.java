/*
 * Creates the binding object for a CommonlyUseDownwindJourneyFragment; the returned Unbinder later
 * clears the fields and click listeners it set.
 */
package com.drarolia.driver.journey.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommonlyUseDownwindJourneyFragment_ViewBinder implements ViewBinder<CommonlyUseDownwindJourneyFragment> {
  @Override
  public Unbinder bind(Finder finder, CommonlyUseDownwindJourneyFragment target, Object source) {
    return new CommonlyUseDownwindJourneyFragment_ViewBinding<>(target, finder, source);
  }
}
