/*
 * The constructor looks up each text view of the order detail screen by id and stores it in the
 * activity's matching field. Unbind sets those same fields back to null. The target is held only
 * between these two calls, so unbind may run just once.
 */
package com.drarolia.driver.order.ui.activity;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.drarolia.driver.R;

public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are already gone.
   */
  protected T target;

  public OrderDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type fails, and the quoted
    // field name goes into that error message.
    target.mTxtTime = finder.findRequiredViewAsType(source, R.id.txt_time, "field 'mTxtTime'", TextView.class);
    target.mTxtPrice = finder.findRequiredViewAsType(source, R.id.txt_price, "field 'mTxtPrice'", TextView.class);
    target.mTxtRoute = finder.findRequiredViewAsType(source, R.id.txt_route, "field 'mTxtRoute'", TextView.class);
    target.mTxtTotalPassengerOrSeats = finder.findRequiredViewAsType(source, R.id.txt_total_passenger_or_seats, "field 'mTxtTotalPassengerOrSeats'", TextView.class);
    target.mTxtFromDetailTip = finder.findRequiredViewAsType(source, R.id.txt_from_detail_tip, "field 'mTxtFromDetailTip'", TextView.class);
    target.mTxtFromDetail = finder.findRequiredViewAsType(source, R.id.txt_from_detail, "field 'mTxtFromDetail'", TextView.class);
    target.mTxtToDetailTip = finder.findRequiredViewAsType(source, R.id.txt_to_detail_tip, "field 'mTxtToDetailTip'", TextView.class);
    target.mTxtToDetail = finder.findRequiredViewAsType(source, R.id.txt_to_detail, "field 'mTxtToDetail'", TextView.class);
    target.mTxtServiceType = finder.findRequiredViewAsType(source, R.id.txt_service_type, "field 'mTxtServiceType'", TextView.class);
    target.mTxtOrderId = finder.findRequiredViewAsType(source, R.id.txt_order_id, "field 'mTxtOrderId'", TextView.class);
    target.mTxtOrderStatus = finder.findRequiredViewAsType(source, R.id.txt_order_status, "field 'mTxtOrderStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTxtTime = null;
    target.mTxtPrice = null;
    target.mTxtRoute = null;
    target.mTxtTotalPassengerOrSeats = null;
    target.mTxtFromDetailTip = null;
    target.mTxtFromDetail = null;
    target.mTxtToDetailTip = null;
    target.mTxtToDetail = null;
    target.mTxtServiceType = null;
    target.mTxtOrderId = null;
    target.mTxtOrderStatus = null;

    // Dropping the reference releases the activity and makes any later unbind fail the check
    // above.
    this.target = null;
  }
}
