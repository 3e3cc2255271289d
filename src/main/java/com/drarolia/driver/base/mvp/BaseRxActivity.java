/*
 * Base activity for the app's screens: it subscribes the activity to RxBus and EventBus, binds
 * views with ButterKnife and hands the shared Repository to the presenter layer as its model.
 * Subscriptions start in onCreate, end in onStop and onDestroy, and start again in onRestart, so a
 * stopped activity receives no events until it comes back. On restart, a grab-order push cached in
 * SpGrabOrderCache is turned into a sticky event. The sticky subscriber receives it and makes a
 * SnatchOrderDialog call chosen by the event code.
 */
package com.drarolia.driver.base.mvp;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.ButterKnife;

import com.drarolia.driver.base.bean.Order;
import com.drarolia.driver.base.bean.push.PushTransResult;
import com.drarolia.driver.base.common.UniqueValue;
import com.drarolia.driver.base.net.Repository;
import com.drarolia.driver.base.utils.ObjectConvertUtil;
import com.drarolia.driver.base.utils.SpGrabOrderCache;
import com.drarolia.driver.base.utils.eventbus.EventBusUtils;
import com.drarolia.driver.base.utils.eventbus.EventMessage;
import com.drarolia.driver.base.view.SnatchOrderDialog;
import com.drarolia.driver.framework.base.SaiActivity;
import com.drarolia.driver.framework.base.SaiPresenter;
import com.drarolia.driver.framework.mvp.MvpModel;
import com.drarolia.driver.framework.rx.RxBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseRxActivity<P extends SaiPresenter> extends SaiActivity<P> {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered guard keeps the same activity from being added to RxBus twice, since
        // onRestart repeats this step.
        if (!RxBus.get().isRegistered(this)) RxBus.get().register(this);
        EventBusUtils.register(this);
        // Initialised here so the cache is ready before onRestart reads the grab_order entry.
        SpGrabOrderCache.init(this);
    }

    @Override public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding runs right after the layout is set, so views bound by ButterKnife exist by the
        // time a subclass uses them after calling this overload.
        ButterKnife.bind(this);
    }

    @Override protected MvpModel getModel() {
        return Repository.get();
    }

    @Override public void showLoadDialog() {

    }

    @Override public void hideLoadDialog() {

    }

    @Override protected void onDestroy() {
        if (RxBus.get().isRegistered(this)) RxBus.get().unregister(this);
        EventBusUtils.unregister(this);
        // The dialog is a shared instance, so leaving any screen closes it; onStop does the same
        // before onDestroy repeats it.
        SnatchOrderDialog.getInstance().dismiss();
        super.onDestroy();
    }

    @Override protected void onStop() {
        if (RxBus.get().isRegistered(this)) RxBus.get().unregister(this);
        EventBusUtils.unregister(this);
        SnatchOrderDialog.getInstance().dismiss();
        super.onStop();
    }

    @Override protected void onRestart() {
        super.onRestart();

        if (!RxBus.get().isRegistered(this)) RxBus.get().register(this);
        EventBusUtils.register(this);
        // Nothing cached means nothing to replay; the entry is read but not removed here, so it is
        // replayed on each restart for as long as it stays.
        if (TextUtils.isEmpty(SpGrabOrderCache.getString("grab_order", ""))) return;
        PushTransResult pushTransResult =
            ObjectConvertUtil.json2Object(SpGrabOrderCache.getString("grab_order", ""), PushTransResult.class);
        // businessType 1 posts the snatch-order code and 2 posts receiving_order_dialog, both with
        // a two-element array of orderId and tripId; any other type posts nothing.
        if (pushTransResult.businessType == 1) {//抢单
            String[] params = new String[] { pushTransResult.businessParams.orderId, pushTransResult.businessParams.tripId };
            EventBusUtils.postSticky(new EventMessage<>("global_snatch_order_dialog_by_order_id", params));
        } else if (pushTransResult.businessType == 2) {//合并顺路单
            String[] params = new String[] { pushTransResult.businessParams.orderId, pushTransResult.businessParams.tripId };
            EventBusUtils.postSticky(new EventMessage<>("receiving_order_dialog", params));
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN) public void onReceiveStickyEvent(EventMessage event) {
        handleEvents(event);
        // Clearing the sticky event after handling keeps it from being delivered again when the
        // activity re-registers in onRestart.
        EventBusUtils.removeStickyEvent();
    }

    private void handleEvents(EventMessage event) {
        if (event.getCode().equals("global_snatch_order_dialog_by_order_id")) {
            String[] params = (String[]) event.getData();
            // The arrays posted from onRestart have two elements, so they take the else branch and
            // pass an empty third argument.
            if (params.length == 3) {
                SnatchOrderDialog.getInstance().show(getContext(), params[0], params[1], params[2]);
            } else {
                SnatchOrderDialog.getInstance().show(getContext(), params[0], params[1], "");
            }
        } else if (event.getCode().equals("global_snatch_order_dialog")) {
            Order order = (Order) event.getData();
            SnatchOrderDialog.getInstance().show(getContext(), order, UniqueValue.uploadDriverTripId);
        } else if (event.getCode().equals("receiving_order_dialog")) {
            String[] params = (String[]) event.getData();
            SnatchOrderDialog.getInstance().show(getContext(), params[0], params[1], true);
        }
    }

}
