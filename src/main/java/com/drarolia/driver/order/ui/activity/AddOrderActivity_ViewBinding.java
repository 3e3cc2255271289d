/*
 * Looks up the views of an order-entry screen in a source supplied through a Finder, stores them
 * in the fields of a target AddOrderActivity, and forwards taps on seven of them to the target's
 * onViewClicked methods. The constructor does all the lookups and listener wiring in one pass.
 * unbind reverses it by nulling the target's fields, detaching every listener and dropping the
 * target. After that, a second unbind call throws.
 */
package com.drarolia.driver.order.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.drarolia.driver.R;

/**
 * Holds only the target and the seven clickable views. Those views are kept here so unbind can
 * detach their listeners, including those of the three rows the target has no field for.
 */
public class AddOrderActivity_ViewBinding<T extends AddOrderActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind. Null afterwards, which is the flag unbind checks.
   */
  protected T target;

  /**
   * Each of these view fields is set once in the constructor and cleared only in unbind.
   */
  private View rlayoutAdultView;

  private View rlayoutDepartView;

  private View rlayoutArriveView;

  private View btnConfirmView;

  private View rlayoutLineView;

  private View rlayoutTrainNumView;

  private View rlayoutServiceTypeView;

  /**
   * Every id must resolve in source or the Finder fails. The quoted description names the field or
   * method that needed the view, for use in that failure message. Plain field bindings use
   * findRequiredViewAsType, which looks up and type-checks in one call.
   */
  public AddOrderActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.bottomLayout = finder.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    target.rlayoutSeatNum = finder.findRequiredViewAsType(source, R.id.rlayout_seat_num, "field 'rlayoutSeatNum'", RelativeLayout.class);
    target.rlayoutPhone = finder.findRequiredViewAsType(source, R.id.rlayout_phone, "field 'rlayoutPhone'", RelativeLayout.class);
    target.rlayoutReceivedPhone = finder.findRequiredViewAsType(source, R.id.rlayout_received_phone, "field 'rlayoutReceivedPhone'", RelativeLayout.class);
    // Views that are both a field and a click target are found untyped first and then cast, so the
    // same View instance gets the listener and is also stored in rlayoutAdultView.
    view = finder.findRequiredView(source, R.id.rlayout_adult, "field 'rlayoutAdult' and method 'onViewClicked'");
    target.rlayoutAdult = finder.castView(view, R.id.rlayout_adult, "field 'rlayoutAdult'", RelativeLayout.class);
    rlayoutAdultView = view;
    // The debouncing listener drops further taps until the main thread re-enables clicks, so a
    // quick double tap delivers one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so one onViewClicked(View) serves all six rows and can
        // tell them apart by the view it receives.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlayout_depart, "field 'rlayoutDepart' and method 'onViewClicked'");
    target.rlayoutDepart = finder.castView(view, R.id.rlayout_depart, "field 'rlayoutDepart'", RelativeLayout.class);
    rlayoutDepartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlayout_arrive, "field 'rlayoutArrive' and method 'onViewClicked'");
    target.rlayoutArrive = finder.castView(view, R.id.rlayout_arrive, "field 'rlayoutArrive'", RelativeLayout.class);
    rlayoutArriveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlayoutNote = finder.findRequiredViewAsType(source, R.id.rlayout_note, "field 'rlayoutNote'", RelativeLayout.class);
    target.txtServiceType = finder.findRequiredViewAsType(source, R.id.txt_service_type, "field 'txtServiceType'", TextView.class);
    target.txtPhoneTip = finder.findRequiredViewAsType(source, R.id.txt_phone_tip, "field 'txtPhoneTip'", TextView.class);
    target.txtDepartTip = finder.findRequiredViewAsType(source, R.id.txt_depart_tip, "field 'txtDepartTip'", TextView.class);
    target.txtArriveTip = finder.findRequiredViewAsType(source, R.id.txt_arrive_tip, "field 'txtArriveTip'", TextView.class);
    target.txtDepart = finder.findRequiredViewAsType(source, R.id.txt_depart, "field 'txtDepart'", TextView.class);
    target.txtArrive = finder.findRequiredViewAsType(source, R.id.txt_arrive, "field 'txtArrive'", TextView.class);
    target.txtLine = finder.findRequiredViewAsType(source, R.id.txt_line, "field 'txtLine'", TextView.class);
    target.txtTrainNum = finder.findRequiredViewAsType(source, R.id.txt_train_num, "field 'txtTrainNum'", TextView.class);
    target.txtSeatNum = finder.findRequiredViewAsType(source, R.id.txt_seat_num, "field 'txtSeatNum'", TextView.class);
    target.edtPhone = finder.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.txtReceivedPhoneTip = finder.findRequiredViewAsType(source, R.id.txt_received_phone_tip, "field 'txtReceivedPhoneTip'", TextView.class);
    target.edtReceivedPhone = finder.findRequiredViewAsType(source, R.id.edt_received_phone, "field 'edtReceivedPhone'", EditText.class);
    // Cast to TextView, not EditText, so the target's edtAdult field must accept a TextView.
    target.edtAdult = finder.findRequiredViewAsType(source, R.id.edt_adult, "field 'edtAdult'", TextView.class);
    target.edtNote = finder.findRequiredViewAsType(source, R.id.edt_note, "field 'edtNote'", EditText.class);
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The confirm button alone calls the no-argument onViewClicked, a separate overload from
        // the one the row views use.
        target.onViewClicked();
      }
    });
    // Bound only for clicks: the target gets no field for this row, so rlayoutLineView is the only
    // reference kept to it.
    view = finder.findRequiredView(source, R.id.rlayout_line, "method 'onViewClicked'");
    rlayoutLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlayout_train_num, "method 'onViewClicked'");
    rlayoutTrainNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlayout_service_type, "method 'onViewClicked'");
    rlayoutServiceTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the field into a local so the guard and all clears work on one snapshot.
    T target = this.target;
    // Calling unbind twice is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these fields releases the target's references to the layout's views, so they are
    // not held after unbinding.
    target.bottomLayout = null;
    target.rlayoutSeatNum = null;
    target.rlayoutPhone = null;
    target.rlayoutReceivedPhone = null;
    target.rlayoutAdult = null;
    target.rlayoutDepart = null;
    target.rlayoutArrive = null;
    target.rlayoutNote = null;
    target.txtServiceType = null;
    target.txtPhoneTip = null;
    target.txtDepartTip = null;
    target.txtArriveTip = null;
    target.txtDepart = null;
    target.txtArrive = null;
    target.txtLine = null;
    target.txtTrainNum = null;
    target.txtSeatNum = null;
    target.edtPhone = null;
    target.txtReceivedPhoneTip = null;
    target.edtReceivedPhone = null;
    target.edtAdult = null;
    target.edtNote = null;
    target.btnConfirm = null;

    // Each listener captures target, so it is removed before the stored view reference is dropped.
    // Otherwise the views would keep the activity reachable.
    rlayoutAdultView.setOnClickListener(null);
    rlayoutAdultView = null;
    rlayoutDepartView.setOnClickListener(null);
    rlayoutDepartView = null;
    rlayoutArriveView.setOnClickListener(null);
    rlayoutArriveView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    rlayoutLineView.setOnClickListener(null);
    rlayoutLineView = null;
    rlayoutTrainNumView.setOnClickListener(null);
    rlayoutTrainNumView = null;
    rlayoutServiceTypeView.setOnClickListener(null);
    rlayoutServiceTypeView = null;

    // Cleared last, so any later unbind call fails the null check above.
    this.target = null;
  }
}
