/*
 * Wires the add-order-to-trip layout into its activity: the constructor looks up each view by
 * resource id, stores it in the activity's fields and attaches click listeners to five of them,
 * and unbind undoes all of this. Call the constructor first and unbind at most once, because
 * unbind clears target and throws if called again. Views that get listeners are also kept in this
 * object's own fields, since unbind nulls the activity's fields first and still needs those views
 * to detach the listeners.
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
 * Generic over subclasses of the activity. target is cleared to null by unbind, so it also records
 * whether the bindings are still live.
 */
public class AddOrderToTripActivity_ViewBinding<T extends AddOrderToTripActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can remove the click listeners. rlayoutServiceTypeView has no matching
     * field on the activity.
     */
    private View rlayoutAdultView;
    private View rlayoutDepartView;
    private View rlayoutArriveView;
    private View btnConfirmView;
    private View rlayoutServiceTypeView;

    /**
     * Each lookup uses the required variants of Finder, which throw an exception naming the quoted
     * field or method when the id is missing from source. A layout that lacks any of these ids
     * therefore fails here, and the quoted strings are used only in that message.
     */
    public AddOrderToTripActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.bottomLayout = finder.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
        target.rlayoutSeatNum = finder.findRequiredViewAsType(source, R.id.rlayout_seat_num, "field 'rlayoutSeatNum'", RelativeLayout.class);
        target.rlayoutPhone = finder.findRequiredViewAsType(source, R.id.rlayout_phone, "field 'rlayoutPhone'", RelativeLayout.class);
        target.rlayoutReceivedPhone = finder.findRequiredViewAsType(source, R.id.rlayout_received_phone, "field 'rlayoutReceivedPhone'", RelativeLayout.class);
        // Clickable views take two steps, findRequiredView and then castView, because the untyped
        // View is also needed for setOnClickListener and for the retained field.
        View view = finder.findRequiredView(source, R.id.rlayout_adult, "field 'rlayoutAdult' and method 'onViewClicked'");
        target.rlayoutAdult = finder.castView(view, R.id.rlayout_adult, "field 'rlayoutAdult'", RelativeLayout.class);
        rlayoutAdultView = view;
        // DebouncingOnClickListener drops a repeat click that arrives before it re-enables itself,
        // so a double tap does not run onViewClicked twice. The clicked view is passed on so the
        // activity can tell the rows apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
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
        target.edtAdult = finder.findRequiredViewAsType(source, R.id.edt_adult, "field 'edtAdult'", TextView.class);
        target.edtNote = finder.findRequiredViewAsType(source, R.id.edt_note, "field 'edtNote'", EditText.class);
        view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
        target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        btnConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Confirm calls the no-argument onViewClicked overload, unlike the row listeners,
                // which pass the clicked view.
                target.onViewClicked();
            }
        });
        target.txtTrainNumTip = finder.findRequiredViewAsType(source, R.id.txt_train_num_tip, "field 'txtTrainNumTip'", TextView.class);
        target.rlayoutTrainNum = finder.findRequiredViewAsType(source, R.id.rlayout_train_num, "field 'rlayoutTrainNum'", RelativeLayout.class);
        target.rlayoutLine = finder.findRequiredViewAsType(source, R.id.rlayout_line, "field 'rlayoutLine'", RelativeLayout.class);
        target.txtAdultTip = finder.findRequiredViewAsType(source, R.id.txt_adult_tip, "field 'txtAdultTip'", TextView.class);
        target.edtBasicCharge = finder.findRequiredViewAsType(source, R.id.edt_basic_charge, "field 'edtBasicCharge'", EditText.class);
        target.rlayoutBasicCharge = finder.findRequiredViewAsType(source, R.id.rlayout_basic_charge, "field 'rlayoutBasicCharge'", RelativeLayout.class);
        target.txtDate = finder.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
        // Service type is bound only for its click. The activity has no field for it, so the error
        // text names just the method and unbind has no field to null.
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
        T target = this.target;
        // Because target doubles as the bound flag, a second call fails at once instead of running
        // against null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After this, the activity no longer keeps the view hierarchy reachable through these
        // fields.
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
        target.txtTrainNumTip = null;
        target.rlayoutTrainNum = null;
        target.rlayoutLine = null;
        target.txtAdultTip = null;
        target.edtBasicCharge = null;
        target.rlayoutBasicCharge = null;
        target.txtDate = null;

        // Listeners are removed through the retained views because the activity's fields are
        // already null. This also releases each anonymous listener's captured reference to target.
        rlayoutAdultView.setOnClickListener(null);
        rlayoutAdultView = null;
        rlayoutDepartView.setOnClickListener(null);
        rlayoutDepartView = null;
        rlayoutArriveView.setOnClickListener(null);
        rlayoutArriveView = null;
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
        rlayoutServiceTypeView.setOnClickListener(null);
        rlayoutServiceTypeView = null;

        // Cleared last, which marks the binding as spent for the check at the top.
        this.target = null;
    }
}
