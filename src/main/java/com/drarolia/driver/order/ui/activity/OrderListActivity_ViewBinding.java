/*
 * Looks up the activity's required views by id, assigns them to its package-visible fields and
 * wires the drive-now and add-order buttons to onDriveNowClick and onAddOrderClick. The binding
 * keeps the target and both clickable views so unbind can null every injected field and detach
 * both listeners. Bindings can be cleared once; a second unbind finds the target already null and
 * throws.
 */
package com.drarolia.driver.order.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.drarolia.driver.R;
import com.drarolia.driver.base.view.EmptyView;
import com.drarolia.driver.base.view.xlistview.XListView;

public class OrderListActivity_ViewBinding<T extends OrderListActivity> implements Unbinder {
  protected T target;

  private View mDriveNowView;

  private View mAddOrderView;

  public OrderListActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mLLayoutTwoBtn = finder.findRequiredViewAsType(source, R.id.ll_two_btn, "field 'mLLayoutTwoBtn'", LinearLayout.class);
    // The raw View is kept for unbinding; the message names both the field and the method, for the
    // error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.btn_drive_now, "field 'mBtnDriveNow' and method 'onDriveNowClick'");
    target.mBtnDriveNow = finder.castView(view, R.id.btn_drive_now, "field 'mBtnDriveNow'", Button.class);
    mDriveNowView = view;
    // ButterKnife's DebouncingOnClickListener drops a second click that arrives before it
    // re-enables, so one tap cannot start two trips.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDriveNowClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_add_order, "field 'mBtnAddNow' and method 'onAddOrderClick'");
    target.mBtnAddNow = finder.castView(view, R.id.btn_add_order, "field 'mBtnAddNow'", Button.class);
    mAddOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddOrderClick();
      }
    });
    target.mAllPriceView = finder.findRequiredViewAsType(source, R.id.all_price_view, "field 'mAllPriceView'", TextView.class);
    target.mListView = finder.findRequiredViewAsType(source, R.id.lv_order, "field 'mListView'", XListView.class);
    target.mViewEmpty = finder.findRequiredViewAsType(source, R.id.view_empty, "field 'mViewEmpty'", EmptyView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLLayoutTwoBtn = null;
    target.mBtnDriveNow = null;
    target.mBtnAddNow = null;
    target.mAllPriceView = null;
    target.mListView = null;
    target.mViewEmpty = null;

    // Listeners are removed from the stored views because the target's button fields were already
    // nulled above.
    mDriveNowView.setOnClickListener(null);
    mDriveNowView = null;
    mAddOrderView.setOnClickListener(null);
    mAddOrderView = null;

    this.target = null;
  }
}
