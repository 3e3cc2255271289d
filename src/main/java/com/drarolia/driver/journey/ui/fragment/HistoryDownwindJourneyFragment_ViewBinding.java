/*
 * Looks up the fragment's XListView and empty view by id and stores them in its fields, failing if
 * either is missing from the layout; unbind clears them.
 */
package com.drarolia.driver.journey.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.drarolia.driver.R;
import com.drarolia.driver.base.view.EmptyView;
import com.drarolia.driver.base.view.xlistview.XListView;

public class HistoryDownwindJourneyFragment_ViewBinding<T extends HistoryDownwindJourneyFragment> implements Unbinder {
  protected T target;

  public HistoryDownwindJourneyFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mListView = finder.findRequiredViewAsType(source, R.id.lv_list_view, "field 'mListView'", XListView.class);
    target.mViewEmpty = finder.findRequiredViewAsType(source, R.id.view_empty, "field 'mViewEmpty'", EmptyView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;
    target.mViewEmpty = null;

    this.target = null;
  }
}
