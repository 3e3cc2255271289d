/*
 * Fills the activity's three @BindView fields with views found by id in the given source, and sets
 * them back to null on unbind.
 */
package com.drarolia.driver.order.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.drarolia.driver.R;
import com.drarolia.driver.base.view.CustomTitleView;
import com.drarolia.driver.base.view.EmptyView;
import com.drarolia.driver.base.view.xlistview.XListView;

public class DownwindNewOrderListActivity_ViewBinding<T extends DownwindNewOrderListActivity> implements Unbinder {
  protected T target;

  public DownwindNewOrderListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has a
    // different type.
    target.mListView = finder.findRequiredViewAsType(source, R.id.lv_list, "field 'mListView'", XListView.class);
    target.mViewEmpty = finder.findRequiredViewAsType(source, R.id.view_empty, "field 'mViewEmpty'", EmptyView.class);
    target.viewTitle = finder.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", CustomTitleView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Unbinding a second time throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;
    target.mViewEmpty = null;
    target.viewTitle = null;

    this.target = null;
  }
}
