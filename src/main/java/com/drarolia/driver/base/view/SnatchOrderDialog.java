/*
 * Keeps one process-wide holder for at most one GlobalSnatchOrderDialog and routes new order data
 * to it. Each show overload creates and shows a dialog when none exists or the previous one is no
 * longer showing. Otherwise it passes the new data to the dialog already on screen. dismiss closes
 * the dialog and drops the reference, so the next show builds a fresh one.
 */
package com.drarolia.driver.base.view;

import android.content.Context;

import com.drarolia.driver.base.bean.Order;
import com.drarolia.driver.base.view.dialog.GlobalSnatchOrderDialog;

public class SnatchOrderDialog {
    private GlobalSnatchOrderDialog globalSnatchOrderDialog;

    /**
     * volatile makes the fully built instance visible to other threads, which the double-checked
     * locking in getInstance relies on.
     */
    private static volatile SnatchOrderDialog instance;

    private SnatchOrderDialog() {

    }

    /**
     * The outer check avoids locking once the instance exists. The inner check, made while holding
     * the lock, stops two threads that both saw null from creating two instances.
     */
    public static SnatchOrderDialog getInstance() {
        if (instance == null) {
            synchronized (SnatchOrderDialog.class) {
                if (instance == null) {
                    instance = new SnatchOrderDialog();
                }
            }
        }
        return instance;
    }

    /**
     * Handles three cases. With no dialog yet, one is created with this context, filled and shown.
     * A dialog that is no longer showing is replaced by a new one built on the given context. A
     * dialog still on screen is only updated, and the context argument is not used.
     */
    public void show(Context context, String orderToken, String tripToken, String msg) {
        if (globalSnatchOrderDialog == null) {
            this.globalSnatchOrderDialog = new GlobalSnatchOrderDialog(context);
            globalSnatchOrderDialog.setOrderIDAndTripID(orderToken, tripToken, msg);
            globalSnatchOrderDialog.show();
        } else {
            if (!globalSnatchOrderDialog.isShowing()) {
                globalSnatchOrderDialog = null;
                this.globalSnatchOrderDialog = new GlobalSnatchOrderDialog(context);
                globalSnatchOrderDialog.setOrderIDAndTripID(orderToken, tripToken, msg);
                globalSnatchOrderDialog.show();
            } else {
                // Updates the visible dialog in place instead of opening a second one.
                globalSnatchOrderDialog.setOrderIDAndTripID(orderToken, tripToken, msg);
            }
        }
    }

    /**
     * Follows the same three cases as the String-message overload, passing the boolean through to
     * setOrderIDAndTripID.
     */
    public void show(Context context, String orderToken, String tripToken, boolean sfpfmToast) {
        if (globalSnatchOrderDialog == null) {
            this.globalSnatchOrderDialog = new GlobalSnatchOrderDialog(context);
            globalSnatchOrderDialog.setOrderIDAndTripID(orderToken, tripToken, sfpfmToast);
            globalSnatchOrderDialog.show();
        } else {
            if (!globalSnatchOrderDialog.isShowing()) {
                globalSnatchOrderDialog = null;
                this.globalSnatchOrderDialog = new GlobalSnatchOrderDialog(context);
                globalSnatchOrderDialog.setOrderIDAndTripID(orderToken, tripToken, sfpfmToast);
                globalSnatchOrderDialog.show();
            } else {
                globalSnatchOrderDialog.setOrderIDAndTripID(orderToken, tripToken, sfpfmToast);
            }
        }
    }

    /**
     * Follows the same flow, but fills the dialog from an Order object and a message through
     * setOrder.
     */
    public void show(Context context, Order order, String msg) {
        if (globalSnatchOrderDialog == null) {
            this.globalSnatchOrderDialog = new GlobalSnatchOrderDialog(context);
            globalSnatchOrderDialog.setOrder(order, msg);
            globalSnatchOrderDialog.show();
        } else {
            if (!globalSnatchOrderDialog.isShowing()) {
                globalSnatchOrderDialog = null;
                this.globalSnatchOrderDialog = new GlobalSnatchOrderDialog(context);
                globalSnatchOrderDialog.setOrder(order, msg);
                globalSnatchOrderDialog.show();
            } else {
                globalSnatchOrderDialog.setOrder(order, msg);
            }
        }
    }

    public void dismiss() {
        if (globalSnatchOrderDialog != null) {
            globalSnatchOrderDialog.dismiss();
            // Clearing the reference makes the next show create a new dialog rather than reuse
            // this one.
            globalSnatchOrderDialog = null;
        }
    }
}
