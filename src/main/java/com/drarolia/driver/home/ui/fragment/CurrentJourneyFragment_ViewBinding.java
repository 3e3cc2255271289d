/*
 * Fills in the fragment's list and empty-view fields from the layout by id, and the returned
 * Unbinder clears them again. findRequiredViewAsType fails if either view is missing or has
 * another type.
 */
package com.drarolia.driver.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.drarolia.driver.R;
import com.drarolia.driver.base.view.EmptyView;
import com.drarolia.driver.base.view.xlistview.XListView;

public class CurrentJourneyFragment_ViewBinding<T extends CurrentJourneyFragment> implements Unbinder {
  protected T target;

  public CurrentJourneyFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mListView = finder.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", XListView.class);
    target.mViewEmpty = finder.findRequiredViewAsType(source, R.id.view_empty, "field 'mViewEmpty'", EmptyView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind is rejected, because target is set to null at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;
    target.mViewEmpty = null;

    this.target = null;
  }
}
