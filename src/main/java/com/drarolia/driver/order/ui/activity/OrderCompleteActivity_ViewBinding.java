/*
 * Butter Knife binding for OrderCompleteActivity. The constructor looks up each annotated view in
 * the source and assigns it to the matching field of the target. It also attaches debounced click
 * listeners for the add-child text and the complete button. unbind reverses this by clearing every
 * field and detaching both listeners, and it may be called only once.
 */
package com.drarolia.driver.order.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.drarolia.driver.R;
import com.drarolia.driver.base.view.CustomTitleView;

// Generated code from Butter Knife. Do not modify!
public class OrderCompleteActivity_ViewBinding<T extends com.drarolia.driver.order.ui.activity.OrderCompleteActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  protected T target;

  /**
   * Held so unbind can remove the complete button's click listener.
   */
  private View view2131296323;

  /**
   * Held so unbind can remove the add-child text's click listener.
   */
  private View view2131296728;

  public OrderCompleteActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view has another type. The quoted field
    // name appears in that error.
    target.mViewTitle = finder.findRequiredViewAsType(source, R.id.view_title, "field 'mViewTitle'", CustomTitleView.class);
    target.mTxtRoute = finder.findRequiredViewAsType(source, R.id.txt_route, "field 'mTxtRoute'", TextView.class);
    target.mTxtTime = finder.findRequiredViewAsType(source, R.id.txt_time, "field 'mTxtTime'", TextView.class);
    target.mTxtServiceType = finder.findRequiredViewAsType(source, R.id.txt_service_type, "field 'mTxtServiceType'", TextView.class);
    target.mRLayoutSendPhone = finder.findRequiredViewAsType(source, R.id.rlayout_send_phone, "field 'mRLayoutSendPhone'", RelativeLayout.class);
    target.mTxtSendPhone = finder.findRequiredViewAsType(source, R.id.txt_send_phone, "field 'mTxtSendPhone'", TextView.class);
    target.mRLayoutReceivePhone = finder.findRequiredViewAsType(source, R.id.rlayout_receive_phone, "field 'mRLayoutReceivePhone'", RelativeLayout.class);
    target.mTxtReceivePhone = finder.findRequiredViewAsType(source, R.id.txt_receive_phone, "field 'mTxtReceivePhone'", TextView.class);
    target.mRLayoutAdultAmount = finder.findRequiredViewAsType(source, R.id.rlayout_adult_amount, "field 'mRLayoutAdultAmount'", RelativeLayout.class);
    target.mTxtAdultAmount = finder.findRequiredViewAsType(source, R.id.txt_adult_amount, "field 'mTxtAdultAmount'", TextView.class);
    target.mTxtFromDetailTip = finder.findRequiredViewAsType(source, R.id.txt_from_detail_tip, "field 'mTxtFromDetailTip'", TextView.class);
    target.mTxtFromDetail = finder.findRequiredViewAsType(source, R.id.txt_from_detail, "field 'mTxtFromDetail'", TextView.class);
    target.mTxtToDetailTip = finder.findRequiredViewAsType(source, R.id.txt_to_detail_tip, "field 'mTxtToDetailTip'", TextView.class);
    target.mTxtToDetail = finder.findRequiredViewAsType(source, R.id.txt_to_detail, "field 'mTxtToDetail'", TextView.class);
    target.mTxtPayStatus = finder.findRequiredViewAsType(source, R.id.txt_pay_status, "field 'mTxtPayStatus'", TextView.class);
    target.mEdtOutOfRangeCharge = finder.findRequiredViewAsType(source, R.id.edt_out_of_range_charge, "field 'mEdtOutOfRangeCharge'", EditText.class);
    target.mRLayoutAddChild = finder.findRequiredViewAsType(source, R.id.rlayout_add_child, "field 'mRLayoutAddChild'", RelativeLayout.class);
    // Found and cast in two steps because the same view also receives a listener and is kept for
    // unbind.
    view = finder.findRequiredView(source, R.id.txt_add_child, "field 'mTxtAddChild' and method 'onAddChildClick'");
    target.mTxtAddChild = finder.castView(view, R.id.txt_add_child, "field 'mTxtAddChild'", TextView.class);
    view2131296728 = view;
    // Butter Knife's debouncing listener ignores a repeat click that arrives before the previous
    // one has finished dispatching, so one quick double tap opens one popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddChildClick();
      }
    });
    target.mEdtOtherFees = finder.findRequiredViewAsType(source, R.id.edt_other_fees, "field 'mEdtOtherFees'", EditText.class);
    target.mOtherFeesLayout = finder.findRequiredViewAsType(source, R.id.other_fees_layout, "field 'mOtherFeesLayout'", RelativeLayout.class);
    target.mOutOfRangeChargeLayout = finder.findRequiredViewAsType(source, R.id.out_of_range_charge_layout, "field 'mOutOfRangeChargeLayout'", RelativeLayout.class);
    target.rlayoutNumberPassengers = finder.findRequiredViewAsType(source, R.id.rlayout_number_passengers, "field 'rlayoutNumberPassengers'", RelativeLayout.class);
    target.txtNumberPassengers = finder.findRequiredViewAsType(source, R.id.txt_number_passengers, "field 'txtNumberPassengers'", TextView.class);
    target.txtDepartTime = finder.findRequiredViewAsType(source, R.id.txt_depart_time, "field 'txtDepartTime'", TextView.class);
    target.rlayoutDepartTime = finder.findRequiredViewAsType(source, R.id.rlayout_depart_time, "field 'rlayoutDepartTime'", RelativeLayout.class);
    target.txtExtraChargeTip = finder.findRequiredViewAsType(source, R.id.txt_extra_charge_tip, "field 'txtExtraChargeTip'", TextView.class);
    target.txtExtraCharge = finder.findRequiredViewAsType(source, R.id.txt_extra_charge, "field 'txtExtraCharge'", TextView.class);
    target.rlayoutExtraCharge = finder.findRequiredViewAsType(source, R.id.rlayout_extra_charge, "field 'rlayoutExtraCharge'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.btn_order_complete, "field 'btnOrderComplete' and method 'onOrderCompleteClick'");
    target.btnOrderComplete = finder.castView(view, R.id.btn_order_complete, "field 'btnOrderComplete'", Button.class);
    view2131296323 = view;
    // Debounced like the add-child listener, so a fast double tap starts only one completion
    // dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderCompleteClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails at once instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewTitle = null;
    target.mTxtRoute = null;
    target.mTxtTime = null;
    target.mTxtServiceType = null;
    target.mRLayoutSendPhone = null;
    target.mTxtSendPhone = null;
    target.mRLayoutReceivePhone = null;
    target.mTxtReceivePhone = null;
    target.mRLayoutAdultAmount = null;
    target.mTxtAdultAmount = null;
    target.mTxtFromDetailTip = null;
    target.mTxtFromDetail = null;
    target.mTxtToDetailTip = null;
    target.mTxtToDetail = null;
    target.mTxtPayStatus = null;
    target.mEdtOutOfRangeCharge = null;
    target.mRLayoutAddChild = null;
    target.mTxtAddChild = null;
    target.mEdtOtherFees = null;
    target.mOtherFeesLayout = null;
    target.mOutOfRangeChargeLayout = null;
    target.rlayoutNumberPassengers = null;
    target.txtNumberPassengers = null;
    target.txtDepartTime = null;
    target.rlayoutDepartTime = null;
    target.txtExtraChargeTip = null;
    target.txtExtraCharge = null;
    target.rlayoutExtraCharge = null;
    target.btnOrderComplete = null;

    // Removing the listeners drops their references to the target, so the views no longer hold the
    // activity after unbinding.
    view2131296728.setOnClickListener(null);
    view2131296728 = null;
    view2131296323.setOnClickListener(null);
    view2131296323 = null;

    // Cleared last, which marks this binding as used for the check at the start of unbind.
    this.target = null;
  }
}
