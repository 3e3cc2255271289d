/*
 * Assigns the trip list activity's list view and empty view from source by id, throwing if either
 * id is missing. unbind nulls both fields exactly once and throws on a repeated call.
 */
package com.drarolia.driver.order.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.drarolia.driver.R;
import com.drarolia.driver.base.view.EmptyView;
import com.drarolia.driver.base.view.xlistview.XListView;

public class DownwindCurrentTripActivity_ViewBinding<T extends DownwindCurrentTripActivity> implements Unbinder {
    protected T target;

    public DownwindCurrentTripActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.mListView = finder.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", XListView.class);
        target.mViewEmpty = finder.findRequiredViewAsType(source, R.id.mViewEmpty, "field 'mViewEmpty'", EmptyView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target doubles as the bound flag, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mListView = null;
        target.mViewEmpty = null;

        this.target = null;
    }
}
