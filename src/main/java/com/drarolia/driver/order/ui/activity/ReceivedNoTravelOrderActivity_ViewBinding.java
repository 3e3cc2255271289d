/*
 * Looks up the list, empty view and title view of ReceivedNoTravelOrderActivity by resource id and
 * assigns them to its package-private fields, all inside the constructor. Each lookup passes a
 * field description to findRequiredViewAsType for use when a view is absent or of the wrong type.
 * unbind nulls those fields and drops the target reference, so unbind works only once and a second
 * call throws.
 */
package com.drarolia.driver.order.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.drarolia.driver.R;
import com.drarolia.driver.base.view.CustomTitleView;
import com.drarolia.driver.base.view.EmptyView;
import com.drarolia.driver.base.view.xlistview.XListView;

public class ReceivedNoTravelOrderActivity_ViewBinding<T extends ReceivedNoTravelOrderActivity> implements Unbinder {
  protected T target;

  public ReceivedNoTravelOrderActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mListView = finder.findRequiredViewAsType(source, R.id.lv_order, "field 'mListView'", XListView.class);
    target.mViewEmpty = finder.findRequiredViewAsType(source, R.id.viewEmpty, "field 'mViewEmpty'", EmptyView.class);
    target.viewTitle = finder.findRequiredViewAsType(source, R.id.viewTitle, "field 'viewTitle'", CustomTitleView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;
    target.mViewEmpty = null;
    target.viewTitle = null;

    this.target = null;
  }
}
