/*
 * Lets the user attach an order to one of their existing trips or create a new trip for it.
 * setOrder stores the order and queries trips over the order's date range. screenData then filters
 * the trips by service type, line or cities, puts close date matches first, and when needed adds a
 * synthetic row with id "-1" at the top. On confirm, the adapter's selected id picks the request:
 * "-1" calls createTripWithOrder with stations and price built from the order, and any other id
 * calls grabOrder. Either success shows a toast, notifies the OnGrabOrderListener and dismisses.
 * setOrder must come before confirm, since both paths read mOrder.
 */
package com.drarolia.driver.base.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.drarolia.driver.base.R;
import com.drarolia.driver.base.bean.Location;
import com.drarolia.driver.base.bean.Order;
import com.drarolia.driver.base.bean.Price;
import com.drarolia.driver.base.bean.Station;
import com.drarolia.driver.base.bean.Trip;
import com.drarolia.driver.base.bean.TripListResult;
import com.drarolia.driver.base.net.Repository;
import com.drarolia.driver.base.net.bean.NetResponse;
import com.drarolia.driver.base.net.callback.DefaultRequestCallBack;
import com.drarolia.driver.base.utils.DateUtil;
import com.drarolia.driver.base.utils.LogUtil;
import com.drarolia.driver.base.utils.StringUtil;
import com.drarolia.driver.base.utils.ToastUtil;
import com.drarolia.driver.base.view.adapter.SelectTripAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class SelectTripDialog extends Dialog {

    private RecyclerView recyclerView;
    private TextView confirmView;
    private TextView cancelView;
    private SelectTripAdapter selectTripAdapter;
    private Context mContext;
    /**
     * Set only by setOrder; screenData and the confirm handler both dereference it.
     */
    private Order mOrder;

    private SelectTripDialog.OnGrabOrderListener mOnGrabOrderListener;

    public SelectTripDialog(Context context) {
        super(context, R.style.BMDialog);
        mContext = context;
        init();
    }

    private void init() {
        getWindow().setWindowAnimations(R.style.dialog_animation);
        View parentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_select_trip, null);
        recyclerView = parentView.findViewById(R.id.recycler_view);
        confirmView = parentView.findViewById(R.id.confirm_view);
        cancelView = parentView.findViewById(R.id.cancel_view);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        // The adapter starts with an empty list; rows appear once screenData calls setData.
        ArrayList<Trip> orders = new ArrayList<>();
        selectTripAdapter = new SelectTripAdapter(mContext, orders);
        recyclerView.setAdapter(selectTripAdapter);
        setContentView(parentView);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no selection the id is empty and only a toast is shown. The value "-1" is
                // the synthetic new-trip row that screenData adds.
                if (!StringUtil.isEmpty(selectTripAdapter.getSelectTripID())) {
                    if ("-1".equals(selectTripAdapter.getSelectTripID())) {
                        // Builds full departure and arrival stations, coordinates included, from
                        // the order. The synthetic row only carried names, so everything here
                        // comes from mOrder rather than from the adapter.
                        Station departStation = new Station();
                        departStation.name = mOrder.departStationName;
                        departStation.address = mOrder.departAddress;
                        departStation.cityCode = mOrder.departCityCode;
                        Location departLocation = new Location();
                        departLocation.lat = mOrder.departLat;
                        departLocation.lng = mOrder.departLng;
                        departStation.location = departLocation;
                        Station arrivalStation = new Station();
                        arrivalStation.name = mOrder.arrivalStationName;
                        arrivalStation.address = mOrder.arrivalAddress;
                        arrivalStation.cityCode = mOrder.arrivalCityCode;
                        Location arrivalLocation = new Location();
                        arrivalLocation.lat = mOrder.arrivalLat;
                        arrivalLocation.lng = mOrder.arrivalLng;
                        arrivalStation.location = arrivalLocation;

                        Price price = new Price();
                        price.price = mOrder.basicCharge;
                        price.serviceType = mOrder.serviceType;

                        createTripWithOrder(mOrder.lineId, mOrder.orderId,mOrder.serviceType, departStation, arrivalStation, mOrder.startDate, mOrder.endDate, price);
                    } else {
                        grabOrder(mOrder.orderId, selectTripAdapter.getSelectTripID());
                    }
                } else {
                    ToastUtil.toast(getContext(), "请选择行程~");
                }
            }
        });
    }

    /**
     * Success needs a non-null response; a null one leaves the dialog open with no toast. Every
     * error code shows the same fixed toast, and the dialog stays open.
     */
    public void grabOrder(String orderID, String selectTripID) {
        Repository.get().getRemote().grabOrder(orderID, selectTripID).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultRequestCallBack<NetResponse<Order>>(mContext, false) {
            @Override
            protected void onHandleSuccess(String message, NetResponse<Order> result) {
                if (result != null) {
                    ToastUtil.toast(mContext, "操作成功");
                    if (null != mOnGrabOrderListener) {
                        mOnGrabOrderListener.onGrabSuccess();
                    }
                    SelectTripDialog.this.dismiss();
                }
            }

            @Override
            protected void onHandleError(int code, String errorMessage) {
                ToastUtil.toast(mContext, "该时间段已满，请选择其他时间段");
            }
        });
    }

    /**
     * Same success flow as grabOrder. Any failure shows a generic toast and leaves the dialog open
     * so the user can pick again.
     */
    public void createTripWithOrder(String lineId,String orderId,int serviceType, Object departStation, Object arrivalStation, long startDate, long endDate, Object price) {
        Repository.get().getRemote().createTripWithOrder(lineId,orderId,serviceType, departStation, arrivalStation, startDate, endDate, price).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultRequestCallBack<NetResponse<Trip>>(mContext, false) {
            @Override
            protected void onHandleSuccess(String message, NetResponse<Trip> result) {
                if (result != null) {
                    ToastUtil.toast(mContext, "操作成功");
                    if (null != mOnGrabOrderListener) {
                        mOnGrabOrderListener.onGrabSuccess();
                    }
                    SelectTripDialog.this.dismiss();
                }
            }

            @Override
            protected void onHandleError(int code, String errorMessage) {
                ToastUtil.toast(mContext, "操作失败");
            }
        });
    }


    /**
     * 查询多个行程
     */
    private void queryDriverTrip(int tripStatus, long startDate, long endDate) {
        // The leading -1 is passed through unchanged with the status and date range. Results are
        // observed on the main thread because screenData updates the adapter, while errors are
        // only logged and leave the list empty.
        Repository.get().getRemote().queryDriverTrip(-1, tripStatus, startDate, endDate).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultRequestCallBack<NetResponse<TripListResult>>(mContext, false) {
            @Override
            protected void onHandleSuccess(String message, NetResponse<TripListResult> result) {
                if (result != null && result.result != null) {
                    screenData(result.result.elements);
                }
            }

            @Override
            protected void onHandleError(int code, String errorMessage) {
                LogUtil.i(errorMessage);
            }
        });
    }

    /**
     * Keeps only trips whose serviceTypeMask shares a bit with the order's serviceType, then
     * applies a rule for each type. Trips passing both DateUtil.getDistanceTime checks (end dates
     * and start dates) are inserted at index 0 and all others are appended. For example, with
     * order type 2, a trip mask of 3 gives 3&2 = 2 > 0, so the trip is kept if its lineId matches,
     * while a mask of 4 gives 0 and the trip is dropped. Order types other than 1, 2 and 4 add no
     * trips in the loop.
     */
    private void screenData(List<Trip> elements) {
        List<Trip> trips = new ArrayList<>();
        for (Trip trip : elements) {
            if ((trip.serviceTypeMask & mOrder.serviceType) > 0) {
                switch (mOrder.serviceType) {
                    // Type 1: a trip with serviceType 8 qualifies by matching both departure and
                    // arrival city codes, and any other trip must share the order's lineId.
                    case 1:
                        if (trip.serviceType == 8) {
                            if (mOrder.departCityCode.equals(trip.departStation.cityCode) && mOrder.arrivalCityCode.equals(trip.arrivalStation.cityCode)) {
                                if (!DateUtil.getDistanceTime(mOrder.endDate, trip.endDate) || !DateUtil.getDistanceTime(mOrder.startDate, trip.startDate)) {
                                    trips.add(trip);
                                } else {
                                    trips.add(0, trip);
                                }

                            }
                        } else if (mOrder.lineId.equals(trip.lineId)) {
                            if (!DateUtil.getDistanceTime(mOrder.endDate, trip.endDate) || !DateUtil.getDistanceTime(mOrder.startDate, trip.startDate)) {
                                trips.add(trip);
                            } else {
                                trips.add(0, trip);
                            }
                        }
                        break;
                    case 2:
                        if (mOrder.lineId.equals(trip.lineId)) {
                            if (!DateUtil.getDistanceTime(mOrder.endDate, trip.endDate) || !DateUtil.getDistanceTime(mOrder.startDate, trip.startDate)) {
                                trips.add(trip);
                            } else {
                                trips.add(0, trip);
                            }
                        }
                        break;
                    // Type 4 applies the same city rule to serviceType-8 trips. Same-line trips
                    // also need fewer than two orders whose orderMap value parses to 4.
                    case 4:
                        if (trip.serviceType == 8) {
                            if (mOrder.departCityCode.equals(trip.departStation.cityCode) && mOrder.arrivalCityCode.equals(trip.arrivalStation.cityCode)) {
                                if (DateUtil.getDistanceTime(mOrder.endDate, trip.endDate) && DateUtil.getDistanceTime(mOrder.startDate, trip.startDate)) {
                                    trips.add(0, trip);
                                } else {
                                    trips.add(trip);
                                }
                            }

                        } else if (mOrder.lineId.equals(trip.lineId)) {
                            // Counts this trip's orders whose orderMap value reads as 4. Values 4,
                            // 4, 2 give 2, and the trip is skipped; values 4, 2 give 1, and it is
                            // kept.
                            int index = 0;
                            for (String orderId : trip.orders) {
                                LogUtil.i(trip.orderMap.get(orderId).toString());
                                if (Integer.parseInt(trip.orderMap.get(orderId).toString()) == 4) {
                                    index += 1;
                                }
                            }

                            if (index < 2) {
                                if (DateUtil.getDistanceTime(mOrder.endDate, trip.endDate) && DateUtil.getDistanceTime(mOrder.startDate, trip.startDate)) {
                                    trips.add(0, trip);
                                } else {
                                    trips.add(trip);
                                }
                            }
                        }
                        break;
                }
            }
        }
        // Every trip that passed both date checks went to index 0, so a failing first element
        // means none passed. In that case, or when the list is empty, the "-1" new-trip row goes
        // on top. It holds only the names, dates and line name needed for display.
        if (trips.size() <= 0 || !DateUtil.getDistanceTime(mOrder.endDate, trips.get(0).endDate) || !DateUtil.getDistanceTime(mOrder.startDate, trips.get(0).startDate)) {
            Trip trip = new Trip();
            trip.tripId = "-1";
            trip.startDate = mOrder.startDate;
            trip.endDate = mOrder.endDate;
            Station departStation = new Station();
            departStation.name = mOrder.departStationName;
            Station arrivalStation = new Station();
            arrivalStation.name = mOrder.arrivalStationName;
            trip.departStation = departStation;
            trip.arrivalStation = arrivalStation;
            trip.lineName = mOrder.lineName;
            trips.add(0, trip);
        }
        selectTripAdapter.setData(trips);
    }


    private void getOrder(String orderID) {
        Repository.get().getRemote().getOrder(orderID).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultRequestCallBack<NetResponse<Order>>(mContext, false) {
            @Override
            protected void onHandleSuccess(String message, NetResponse<Order> result) {
                if (result != null) {
                    Order order = result.result;
                }
            }

            @Override
            protected void onHandleError(int code, String errorMessage) {

            }
        });
    }

    /**
     * Also starts the trip query. The start bound is the order's start date as is, and the end
     * bound is DateUtil.getZeroTime of the order's end date.
     */
    public void setOrder(Order order) {
        mOrder = order;
        queryDriverTrip(-1, mOrder.startDate, DateUtil.getZeroTime(order.endDate));
    }


    @Override
    public void show() {
        // Keeps a repeated show call from acting on a dialog already on screen.
        if (!isShowing()) {
            super.show();
        }
    }

    /**
     * Dismisses rather than only hiding the window.
     */
    public void hide() {
        super.dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * The listener is optional; both success paths check it for null before calling it.
     */
    public void setOnGrabOrderListener(OnGrabOrderListener onGrabOrderListener) {
        mOnGrabOrderListener = onGrabOrderListener;
    }

    public interface OnGrabOrderListener {
        void onGrabSuccess();
    }
}
