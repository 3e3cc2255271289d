/*
 * Builds the DownwindCurrentTripActivity_ViewBinding for an activity and returns it as the
 * Unbinder the caller later uses to release the views.
 */
package com.drarolia.driver.order.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DownwindCurrentTripActivity_ViewBinder implements ViewBinder<DownwindCurrentTripActivity> {
    @Override public Unbinder bind(Finder finder, DownwindCurrentTripActivity target, Object source) {
        return new DownwindCurrentTripActivity_ViewBinding<>(target, finder, source);
    }
}
