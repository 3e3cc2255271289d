/*
 * Fills the activity's list field and empty-view field by id from the given source when it is
 * bound, and sets both back to null on unbind. A second unbind throws an IllegalStateException
 * because target was already cleared.
 */
package com.drarolia.driver.order.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.drarolia.driver.R;
import com.drarolia.driver.base.view.EmptyView;
import com.drarolia.driver.base.view.xlistview.XListView;

public class ExceptDownwindNewOrderListActivity_ViewBinding<T extends ExceptDownwindNewOrderListActivity> implements Unbinder {
  protected T target;

  public ExceptDownwindNewOrderListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mListView = finder.findRequiredViewAsType(source, R.id.lv_list, "field 'mListView'", XListView.class);
    target.mViewEmpty = finder.findRequiredViewAsType(source, R.id.view_empty, "field 'mViewEmpty'", EmptyView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;
    target.mViewEmpty = null;

    this.target = null;
  }
}
