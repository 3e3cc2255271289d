/*
 * Shows a driver's map screen for one order and moves the order through pickup and delivery by
 * calling a presenter. onCreate reads the serialized order and uses its status to set the bottom
 * button and tips. It then places start and end markers and asks RouteSearch for a preview route.
 * Tapping the top view switches to turn-by-turn guidance on the AMapNavi singleton, whose listener
 * callbacks move the car overlay and update the route line, turn arrow, lane and crossing views
 * and the traffic bar. The bottom button stops guidance and then starts the service, starting the
 * trip first if needed, or finishes it; presenter results come back through the IDrivingView
 * callbacks. The static UniqueValue.uploadDriverTripId is shared state that records the running
 * trip, and a Handler locks the car overlay again 3 seconds after the last map touch.
 */
package com.drarolia.driver.driving.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CrossOverlay;
import com.amap.api.maps.model.CrossOverlayOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapCarInfo;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AMapTrafficStatus;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.RouteOverlayOptions;
import com.amap.api.navi.view.RouteOverLay;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.autonavi.ae.gmap.gloverlay.AVectorCrossAttr;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.drarolia.driver.R;
import com.drarolia.driver.base.bean.Location;
import com.drarolia.driver.base.bean.Order;
import com.drarolia.driver.base.bean.Trip;
import com.drarolia.driver.base.common.UniqueValue;
import com.drarolia.driver.base.common.data.DriverCenter;
import com.drarolia.driver.base.common.location.LocationData;
import com.drarolia.driver.base.mvp.BaseRxActivity;
import com.drarolia.driver.base.speech.SpeechManager;
import com.drarolia.driver.base.utils.DateUtil;
import com.drarolia.driver.base.utils.DisplayUtil;
import com.drarolia.driver.base.utils.LocationConverter;
import com.drarolia.driver.base.utils.LogUtil;
import com.drarolia.driver.base.utils.StringUtil;
import com.drarolia.driver.base.utils.ToastUtil;
import com.drarolia.driver.base.view.CustomTitleView;
import com.drarolia.driver.base.view.dialog.LoadingDialog;
import com.drarolia.driver.base.view.dialog.TwoBtnDialog;
import com.drarolia.driver.driving.common.NaviUtil;
import com.drarolia.driver.driving.presenter.DrivingPresenter;
import com.drarolia.driver.driving.presenter.IDrivingView;
import com.drarolia.driver.driving.ui.view.AMapCameraOverlay;
import com.drarolia.driver.driving.ui.view.CarOverlay;
import com.drarolia.driver.driving.ui.view.DriveWayLinear;
import com.drarolia.driver.driving.ui.view.DrivingBottomView;
import com.drarolia.driver.driving.ui.view.DrivingRouteOverlay;
import com.drarolia.driver.driving.ui.view.DrivingTopView;
import com.drarolia.driver.driving.ui.view.NextTurnTipView;
import com.drarolia.driver.driving.ui.view.TelDialog;
import com.drarolia.driver.driving.ui.view.TrafficProgressBar;
import com.drarolia.driver.driving.ui.view.ZoomInIntersectionView;
import com.drarolia.driver.home.bean.VirtualNumberResult;
import com.drarolia.driver.order.bean.OrderListResult;
import com.drarolia.driver.order.ui.activity.OrderCompleteActivity;
import com.drarolia.driver.order.ui.activity.OrderDetailActivity;
import com.drarolia.driver.order.ui.activity.TripUnFinishOrderActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as both the MVP view and the AMapNavi listener, so every addAMapNaviListener(this) in
 * initNavi must be matched by removeAMapNaviListener(this) before the navi instance is destroyed,
 * as onBottomBtnClick and onDestroy do.
 */
public class DrivingActivity extends BaseRxActivity<DrivingPresenter> implements IDrivingView, AMapNaviListener {

    /**
     * Message codes for UiHandler: LOCK sets the car overlay's lock to true and UNLOCK sets it to
     * false, so the user can pan the map freely after a touch.
     */
    private static final int MESSAGE_CAR_LOCK = 0;
    private static final int MESSAGE_CAR_UNLOCK = 1;

    CustomTitleView mViewTitle;
    RelativeLayout mRLayoutNavi;
    TextureMapView mViewNavi;
    DrivingTopView mViewDrivingTop;
    LinearLayout mLLayoutRoadDistanceAndTurnTip;
    NextTurnTipView mViewNextTurnTip;
    DriveWayLinear mViewDriveWay;
    TextView mTxtNextRoadName;
    TextView mTxtNextRoadDistance;
    TrafficProgressBar mViewTrafficProgressBar;
    ZoomInIntersectionView mViewZoomInIntersection;

    DrivingBottomView mViewDrivingBottom;
    Button mBtnBottom;

    CarOverlay mCarOverlay;
    RouteOverLay mRouteOverLay;

    private AMapCameraOverlay mCameraOverlay;
    private RouteSearch mRouteSearch;

    private AMapNavi mAMapNavi;
    private AMap mAMap;

    /**
     * The order shown on screen, read from the "orderInfo" extra and replaced by the presenter's
     * result in setBeginOrderService.
     */
    private Order mOrder;
    /**
     * Single-element start and end lists plus an empty waypoint list, in the list form
     * AMapNavi.calculateDriveRoute expects; initData rebuilds them each time the endpoints change.
     */
    private List<NaviLatLng> mListStart = new ArrayList<>();
    private List<NaviLatLng> mListWay = new ArrayList<>();
    private List<NaviLatLng> mListEnd = new ArrayList<>();
    /**
     * Route endpoints in the map's coordinates: the start is always the driver's current location
     * and the end is the pickup or drop-off point, chosen by status.
     */
    private NaviLatLng mLatLngStart;
    private NaviLatLng mLatLngEnd;

    /**
     * True while the order is in its delivery phase; it decides whether the bottom button finishes
     * the service or starts it.
     */
    private boolean isReceive = false;

    /**
     * Index of the navigation step whose turn arrow was last drawn, so drawArrow redraws only when
     * the step changes.
     */
    private int roadIndex;

    private DriveRouteResult mDriveRouteResult;
    /**
     * The current 3D crossing overlay, kept so the next showModeCross and onDestroy can remove it.
     */
    private CrossOverlay crossOverlay;

    /**
     * Holds only a weak reference to this activity, and its queued lock messages are cleared in
     * onDestroy.
     */
    private Handler handler = new UiHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driving);
        // Keeps the screen on while the driver is navigating.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mOrder = (Order) getIntent().getSerializableExtra("orderInfo");
        // Without an order nothing is set up, so the rest of the screen never initializes.
        if (mOrder == null) return;
        // The order of these calls matters: initView sets mLatLngStart/mLatLngEnd and mAMap, which
        // initData and searchRoute then read.
        initStatus(mOrder.status);
        initView(savedInstanceState);
        initData();
        searchRoute();
    }

    /**
     * A status at or above 16777216 and below 2147483648 is the delivery phase; a status below
     * 16777216 is the pickup phase. A status of 2147483648 or more matches neither branch, so the
     * button, isReceive and the tips keep their current values. For example, status 16777216 gives
     * the "送达" button and isReceive = true.
     */
    private void initStatus(long status) {
        if (16777216L <= status && status < 2147483648L) {
            mBtnBottom.setText("送达");
            mBtnBottom.setBackgroundResource(R.drawable.bg_btn_yellow_to_red);
            isReceive = true;
            initTopTitle(true);
        } else if (status < 16777216L) {
            mBtnBottom.setText("接到");
            mBtnBottom.setBackgroundResource(R.drawable.bg_btn_status_selector);
            isReceive = false;
            initTopTitle(false);
        }
    }

    /**
     * Picks the service-type label and the top tip from serviceType 1, 2, 4 or 8; type 4 gets
     * parcel wording. Any other serviceType leaves both views unchanged.
     */
    private void initTopTitle(boolean isArrive) {
        if (isArrive) {
            if (mOrder.serviceType == 1) {
                mViewDrivingBottom.setServiceType(getString(R.string.service_type_intercity_special_line));
                mViewDrivingTop.setTip("导航去送乘客");
            } else if (mOrder.serviceType == 2) {
                mViewDrivingBottom.setServiceType(getString(R.string.service_type_charter));
                mViewDrivingTop.setTip("导航去送乘客");
            } else if (mOrder.serviceType == 4) {
                mViewDrivingBottom.setServiceType(getString(R.string.service_type_express_delivery));
                mViewDrivingTop.setTip("导航送件");
            } else if (mOrder.serviceType == 8) {
                mViewDrivingBottom.setServiceType(getString(R.string.service_type_downwind));
                mViewDrivingTop.setTip("导航去送乘客");
            }
        } else {
            if (mOrder.serviceType == 1) {
                mViewDrivingBottom.setServiceType(getString(R.string.service_type_intercity_special_line));
                mViewDrivingTop.setTip("导航去接乘客");
            } else if (mOrder.serviceType == 2) {
                mViewDrivingBottom.setServiceType(getString(R.string.service_type_charter));
                mViewDrivingTop.setTip("导航去接乘客");
            } else if (mOrder.serviceType == 4) {
                mViewDrivingBottom.setServiceType(getString(R.string.service_type_express_delivery));
                mViewDrivingTop.setTip("导航取件");
            } else if (mOrder.serviceType == 8) {
                mViewDrivingBottom.setServiceType(getString(R.string.service_type_downwind));
                mViewDrivingTop.setTip("导航去接乘客");
            }
        }
    }

    /**
     * Decides how the bottom button starts service. An order ending after tomorrow's midnight is
     * refused. An order with no tripId starts service directly. If no trip is running, the trip is
     * started first, and startTripResult then starts the service. If the running trip is this
     * order's trip, service starts. If a different trip is running, the driver is sent to that
     * trip's unfinished orders.
     */
    private void startService() {
        if (mOrder.endDate > DateUtil.getTomorrowZero()) {
            ToastUtil.toast(this, "只能开启今天的订单");
            return;
        }
        if (TextUtils.isEmpty(mOrder.tripId)) {
            beginOrderService();
        } else if (TextUtils.isEmpty(UniqueValue.uploadDriverTripId)) {
            startTrip();
        } else if (!TextUtils.isEmpty(UniqueValue.uploadDriverTripId) && mOrder.tripId.equals(UniqueValue.uploadDriverTripId)) {
            beginOrderService();
        } else if (!TextUtils.isEmpty(UniqueValue.uploadDriverTripId)) {
            inServiceDialog();
        }
    }

    /**
     * The confirm button opens the unfinished-order list for the running trip and closes this
     * screen; cancelling leaves the driver here.
     */
    private void inServiceDialog() {
        new TwoBtnDialog(getContext())
                .setContent("其他班次存在服务中的订单，请完成订单服务，是否前往完成订单？")
                .setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), TripUnFinishOrderActivity.class);
                        intent.putExtra("tripId", UniqueValue.uploadDriverTripId);
                        startActivity(intent);
                        finish();
                    }
                }).show();
    }

    /**
     * Asks for the first page (0) of up to 10 unfinished orders on the trip; the answer arrives in
     * setUnfinishedOrderData.
     */
    private void queryUnfinishedOrder(String tripId) {
        getPresenter().queryUnfinishedOrder(tripId, 0, 10);
    }

    /**
     * 绑定虚拟号码
     *
     * @param userPhone  呼出方手机号码（司机手机号码）
     * @param userPhone2 被呼方手机号码
     * @param orderId    订单id
     */
    public void bindPrivateNumber(String userPhone, String userPhone2, String orderId) {
        // The presenter reports the result through setBindPhoneData, which dials the returned
        // private number, or through setBindPhoneDataError.
        getPresenter().bindPrivateNumber(userPhone, userPhone2, orderId);
    }

    /**
     * 开始订单服务
     */
    private void beginOrderService() {
        getPresenter().beginOrderService(mOrder.orderId, mOrder.tripId);
    }

    /**
     * 完成订单服务
     */
    private void finishOrderService() {
        getPresenter().finishOrderService(mOrder.orderId, mOrder.tripId);
    }

    /**
     * 开启行程
     */
    private void startTrip() {
        getPresenter().startTrip(mOrder.lineId, mOrder.tripId, "开启行程");
    }

    /**
     * 完成行程
     */
    public void finishTrip() {
        // Success is reported through setFinishTrip, which clears the shared running-trip id.
        getPresenter().finishTrip(mOrder.lineId, mOrder.assignmentId, mOrder.tripId, "行程结束");
    }

    private void initView(Bundle savedInstanceState) {
        mViewTitle.setBackgroundColors(getResources().getColor(R.color.bg_status_bar));
        // Only an 11-character phone number is shown, masked to its last four characters:
        // substring(length - 4) on an 11-character string returns characters 7 to 10. Any other
        // length shows an error label.
        if (mOrder.departPhone.length() == 11) {
            mViewTitle.setTitle(StringUtil.toString("尾号", mOrder.departPhone.substring(mOrder.departPhone.length() - 4)));
            mViewDrivingBottom.setPhone(StringUtil.toString("尾号", mOrder.departPhone.substring(mOrder.departPhone.length() - 4)));
        } else {
            mViewTitle.setTitle("号码错误");
            mViewDrivingBottom.setPhone("号码错误");
        }
        mViewTitle.setTitleColor(getResources().getColor(R.color.white));
        mViewTitle.setLeftImageResource(R.mipmap.title_back_normal_white);
        mViewDrivingTop.setOnToNaviClickListener(new DrivingTopView.OnToNaviClickListener() {
            @Override
            public void onToNaviClick() {
                toNavi();
            }
        });
        mViewDrivingTop.setOnOrderDetailClickListener(new DrivingTopView.OnOrderDetailClickListener() {
            @Override
            public void onOrderDetailClick() {
                Intent intent = new Intent(getContext(), OrderDetailActivity.class);
                intent.putExtra("orderInfo", mOrder);
                getContext().startActivity(intent);
            }
        });
        // The end point follows the same status ranges as initStatus: the arrival point in the
        // delivery phase, the departure point in the pickup phase.
        mLatLngStart = getDriverNaviLatLng();
        if (16777216L <= mOrder.status && mOrder.status < 2147483648L) {
            mLatLngEnd = getArrivalNaviLatLng();
        } else if (mOrder.status < 16777216L) {
            mLatLngEnd = getDepartNaviLatLng();
        }
        mViewDrivingBottom.setFrom(mOrder.departAddress);
        mViewDrivingBottom.setTo(mOrder.arrivalAddress);
        mViewDrivingBottom.setOnPhoneClickListener(new DrivingBottomView.OnPhoneClickListener() {
            @Override
            public void onPhoneClick() {
                // Service type 4 offers both the sender's and the receiver's number; every other
                // type offers only the departure phone. Each choice binds a private number before
                // dialling.
                if (mOrder.serviceType == 4) {
                    new TelDialog(getContext())
                            .setPhone(mOrder.departPhone, mOrder.arrivalPhone)
                            .setOnCallPhoneListener(new TelDialog.OnCallPhoneListener() {
                                @Override
                                public void callDepartPhone(String departPhone) {
                                    bindPrivateNumber(DriverCenter.get().getDriver().phoneNumber, departPhone, mOrder.orderId);
                                }

                                @Override
                                public void callArrivalPhone(String arrivalPhone) {
                                    bindPrivateNumber(DriverCenter.get().getDriver().phoneNumber, arrivalPhone, mOrder.orderId);
                                }
                            }).show();
                } else {
                    new TwoBtnDialog(getContext())
                            .setContent("是否拨打电话？")
                            .setConfirmText("拨打")
                            .setConfirmListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    bindPrivateNumber(DriverCenter.get().getDriver().phoneNumber, mOrder.departPhone, mOrder.orderId);
                                }
                            }).show();
                }
            }
        });
        // The map view must get onCreate before getMap is called, and the other lifecycle methods
        // forward to it as well.
        mViewNavi.onCreate(savedInstanceState);
        mAMap = mViewNavi.getMap();
        mAMap.getUiSettings().setZoomControlsEnabled(false);
    }

    /**
     * Places start and end markers and resets the navigation point lists to the current endpoints.
     * The car and camera overlays are created only once, so calling this again from
     * setBeginOrderService reuses them.
     */
    private void initData() {
        final Marker markerStart = mAMap.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_navi_start))));
        final Marker markerEnd = mAMap.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_navi_end))));
        markerStart.setPosition(new LatLng(mLatLngStart.getLatitude(), mLatLngStart.getLongitude()));
        markerEnd.setPosition(new LatLng(mLatLngEnd.getLatitude(), mLatLngEnd.getLongitude()));
        mListStart.clear();
        mListWay.clear();
        mListEnd.clear();
        mListStart.add(mLatLngStart);
        mListEnd.add(mLatLngEnd);
        if (mCarOverlay == null) {
            mCarOverlay = new CarOverlay(getContext(), mViewNavi);
        }
        if (mCameraOverlay == null) {
            mCameraOverlay = new AMapCameraOverlay(this);
        }
    }

    private void initNavi() {
        // AMapNavi is a singleton fetched again on each toNavi, because onBottomBtnClick destroys
        // it when guidance ends.
        mAMapNavi = AMapNavi.getInstance(getApplicationContext());
        mAMapNavi.addAMapNaviListener(this);
        mAMapNavi.setUseInnerVoice(true);
    }

    /**
     * 出发地导航经纬度
     *
     * @return
     */
    private NaviLatLng getDepartNaviLatLng() {
        // Location takes longitude first, and the result is read back into NaviLatLng in
        // latitude-then-longitude order, so the argument order must not be swapped.
        Location location = LocationConverter.wgs84ToGcj02(new Location(mOrder.departLng, mOrder.departLat));
        return new NaviLatLng(location.lat, location.lng);
    }

    /**
     * 目的地地导航经纬度
     *
     * @return
     */
    private NaviLatLng getArrivalNaviLatLng() {
        Location location = LocationConverter.wgs84ToGcj02(new Location(mOrder.arrivalLng, mOrder.arrivalLat));
        return new NaviLatLng(location.lat, location.lng);
    }

    /**
     * 当前经纬度
     *
     * @return
     */
    private NaviLatLng getDriverNaviLatLng() {
        // Reads the static last-known position from LocationData, so the start is only as fresh as
        // that cache.
        return new NaviLatLng(LocationData.latitude, LocationData.longitude);
    }

    /**
     * Requests a preview driving route asynchronously and shows a loading dialog, which the
     * callback hides.
     */
    private void searchRoute() {
        LoadingDialog.get().show(getContext());
        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
                LoadingDialog.get().hide();
                // clear removes everything drawn before, including the markers initData just
                // added, before the route overlay is drawn; the map is centred on the middle of
                // the view.
                mAMap.clear();
                mAMap.setPointToCenter(mViewNavi.getWidth() / 2, mViewNavi.getHeight() / 2);
                // Only errorCode 1000 with at least one path draws the route; any other result
                // leaves the map empty.
                if (errorCode == 1000) {
                    if (result != null && result.getPaths() != null) {
                        if (result.getPaths().size() > 0) {
                            mDriveRouteResult = result;
                            // Only the first of the returned paths is drawn.
                            final DrivePath drivePath = mDriveRouteResult.getPaths()
                                    .get(0);
                            if (drivePath == null) {
                                return;
                            }
                            DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
                                    getContext(), mAMap, drivePath,
                                    mDriveRouteResult.getStartPos(),
                                    mDriveRouteResult.getTargetPos(), null);
                            //不显示途经点的标志
                            drivingRouteOverlay.setNodeIconVisibility(false);
                            drivingRouteOverlay.setIsColorfulline(true);//是否用颜色展示交通拥堵情况
                            // Removing before adding keeps a redraw from stacking a second copy on
                            // the map.
                            drivingRouteOverlay.removeFromMap();
                            drivingRouteOverlay.addToMap();
                            // Fits the whole route into the view, using 30 dp paddings for the
                            // first two sides and 160 dp for the other two to leave room for the
                            // overlaid panels.
                            drivingRouteOverlay.zoomToSpan(DisplayUtil.dip2px(getContext(), 30),
                                    DisplayUtil.dip2px(getContext(), 30),
                                    DisplayUtil.dip2px(getContext(), 160),
                                    DisplayUtil.dip2px(getContext(), 160));
                        } else if (result != null) {
                            result.getPaths();
                        }
                    }
                }
            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

            }

            @Override
            public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

            }
        });
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                new LatLonPoint(mLatLngStart.getLatitude(), mLatLngStart.getLongitude()),
                new LatLonPoint(mLatLngEnd.getLatitude(), mLatLngEnd.getLongitude()));
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 0, null,
                null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        mRouteSearch.calculateDriveRouteAsyn(query);
    }

    /**
     * 去导航
     */
    public void toNavi() {
        // Guidance begins only after calculateRoute's asynchronous result reaches
        // onCalculateRouteSuccess; the panels switch right away.
        initNavi();
        calculateRoute();
        mViewDrivingTop.setVisibility(View.GONE);
        mLLayoutRoadDistanceAndTurnTip.setVisibility(View.VISIBLE);
        mViewTrafficProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Ends guidance and returns to the overview layout before acting on the order. In the delivery
     * phase it finishes the service; otherwise it goes through startService's checks.
     */
    public void onBottomBtnClick() {
        if (mAMapNavi != null) {
            mAMapNavi.removeAMapNaviListener(this);
            mAMapNavi.stopNavi();
            mAMapNavi.destroy();
        }
        mAMap.clear();
        mViewDrivingTop.setVisibility(View.VISIBLE);
        mLLayoutRoadDistanceAndTurnTip.setVisibility(View.GONE);
        mViewTrafficProgressBar.setVisibility(View.GONE);
        if (isReceive) {
            finishOrderService();
        } else {
            startService();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mAMap != null) {
            // Each touch unlocks the car overlay at once, cancels any pending lock and schedules a
            // new one 3000 ms later. With touches at 0 s and 2 s, the lock fires at 5 s.
            mAMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
                @Override
                public void onTouch(MotionEvent motionEvent) {
                    handler.sendEmptyMessage(MESSAGE_CAR_UNLOCK);
                    handler.removeMessages(MESSAGE_CAR_LOCK);
                    handler.sendEmptyMessageDelayed(MESSAGE_CAR_LOCK, 3000);
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mViewNavi.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mViewNavi.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mViewNavi.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Teardown order: stop navigation first so no listener callback reaches released overlays,
        // then drop queued lock messages, release the overlays, and destroy the map view last.
        super.onDestroy();
        mListStart.clear();
        mListWay.clear();
        mListEnd.clear();
        if (mAMapNavi != null) {
            mAMapNavi.removeAMapNaviListener(this);
            mAMapNavi.stopNavi();
            mAMapNavi.destroy();
        }
        handler.removeCallbacksAndMessages(null);
        if (mCarOverlay != null) mCarOverlay.destroy();
        if (mRouteOverLay != null) {
            mRouteOverLay.removeFromMap();
            mRouteOverLay.destroy();
        }

        if (mViewZoomInIntersection != null) mViewZoomInIntersection.recycleResource();
        if (crossOverlay != null) crossOverlay.remove();
        if (mCameraOverlay != null) mCameraOverlay.destroy();
        if (mViewNavi != null) mViewNavi.onDestroy();
    }

    @Override
    public void showNetError(int error) {
        ToastUtil.toast(this, "showNetError" + error);
    }

    @Override
    public void setBeginOrderService(Order order) {
        ToastUtil.toast(getContext(), "已接到");
        SpeechManager.getInstance(getContext()).speak("已接到 服务开始");
        mOrder = order;
        mLatLngStart = getDriverNaviLatLng();
        mLatLngEnd = getArrivalNaviLatLng();
        initStatus(mOrder.status);
        initData();
        searchRoute();
        // Sets the delivery button explicitly, even if the returned status falls outside
        // initStatus's delivery range.
        mBtnBottom.setText("送达");
        mBtnBottom.setBackgroundResource(R.drawable.bg_btn_yellow_to_red);
    }

    @Override
    public void setFinishOrderService(Order order) {
        // Checks whether the trip has other unfinished orders; if it has none,
        // setUnfinishedOrderData ends the trip.
        if (!TextUtils.isEmpty(mOrder.tripId)) {
            queryUnfinishedOrder(mOrder.tripId);
        }
        ToastUtil.toast(getContext(), "已送达目的地");
        SpeechManager.getInstance(getContext()).speak("已送达目的地 服务完成");
        Intent intent = new Intent(getContext(), OrderCompleteActivity.class);
        intent.putExtra("orderInfo", order);
        getContext().startActivity(intent);
        finish();
    }

    @Override
    public void setFinishTrip(Trip trip) {
        // Clears the shared running-trip id so startService will start a new trip for the next
        // order.
        UniqueValue.uploadDriverTripId = "";
    }

    @Override
    public void setFinishTripError(int error) {
        ToastUtil.toast(this, "setFinishTripError");
    }

    @Override
    public void startTripResult(boolean isSuccess, String msg) {
        if (isSuccess) {
            // Records this trip as the running one, so later orders on the same tripId go straight
            // to beginOrderService.
            UniqueValue.uploadDriverTripId = mOrder.tripId;
            beginOrderService();
        } else {
            ToastUtil.toast(this, "无法开启服务");
        }
    }

    @Override
    public void setUnfinishedOrderData(OrderListResult order) {
        // A null result or an empty first page counts as no unfinished orders left.
        if (order == null || order.elements.size() == 0) {
            finishTrip();
        }
    }

    @Override
    public void setBindPhoneData(VirtualNumberResult virtualNumberResult) {
        // ACTION_DIAL only fills in the dialer, so the driver still has to press call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + virtualNumberResult.privateNumber);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    public void setBindPhoneDataError(int error) {
        ToastUtil.toast(getContext(), "电话忙碌，请稍后联系");
    }

    /**
     * 导航算路
     */
    private void calculateRoute() {
        // Sends the plate number with restriction enabled, so the route calculation can take
        // plate-based traffic restrictions into account.
        AMapCarInfo amapCarInfo = new AMapCarInfo();
//设置车牌
        amapCarInfo.setCarNumber(DriverCenter.get().getDriver().plateNumber);
//设置车牌是否参与限行算路
        amapCarInfo.setRestriction(true);
//设置车辆信息
        mAMapNavi.setCarInfo(amapCarInfo);
        LoadingDialog.get().show(getContext());
        // Passes strategy 10 to calculateDriveRoute; the loading dialog is hidden in either
        // onCalculateRouteSuccess(int[]) or onCalculateRouteFailure(int).
        mAMapNavi.calculateDriveRoute(mListStart, mListEnd, mListWay, 10);
    }

    /**
     * 算路成功回调
     */
    @Override
    public void onCalculateRouteSuccess(int[] ints) {
        LoadingDialog.get().hide();
        mAMap.clear();
        // Places the map centre two thirds of the way down the view, so during guidance the car
        // sits low and more of the road ahead is visible.
        mAMap.setPointToCenter(mViewNavi.getWidth() / 2, mViewNavi.getHeight() * 2 / 3);
        // ints holds the ids of the calculated routes, and the first one is used.
        AMapNaviPath naviPath = mAMapNavi.getNaviPaths().get(ints[0]);
        // 显示路线，可设置路线自定义btimap
        mRouteOverLay = new RouteOverLay(mViewNavi.getMap(), naviPath, this);

        // Each traffic state is drawn with its own bitmap, from smooth to very jammed.
        BitmapDescriptor smooth = BitmapDescriptorFactory.fromResource(R.drawable.bg_road_condition_green);
        BitmapDescriptor unknow = BitmapDescriptorFactory.fromResource(R.drawable.bg_road_condition_no);
        BitmapDescriptor slow = BitmapDescriptorFactory.fromResource(R.drawable.bg_road_condition_slow);
        BitmapDescriptor bad = BitmapDescriptorFactory.fromResource(R.drawable.bg_road_condition_bad);
        BitmapDescriptor grayRed = BitmapDescriptorFactory.fromResource(R.drawable.bg_road_condition_grayred);

        RouteOverlayOptions options = new RouteOverlayOptions();
        options.setSmoothTraffic(smooth.getBitmap());//设置路况颜色
        options.setUnknownTraffic(unknow.getBitmap());
        options.setSlowTraffic(slow.getBitmap());
        options.setJamTraffic(bad.getBitmap());
        options.setVeryJamTraffic(grayRed.getBitmap());

        mRouteOverLay.setRouteOverlayOptions(options);
        mRouteOverLay.setAMapNaviPath(naviPath);
        mRouteOverLay.addToMap();

        // The car's starting heading is the bearing from the start point to the path's second
        // coordinate.
        float bearing = NaviUtil.getRotate(mLatLngStart, naviPath.getCoordList().get(1));
        if (mLatLngStart != null) {
            //小车自身距离规划路径的偏航角度
            mCarOverlay.reset();
            mCarOverlay.draw(mViewNavi.getMap(), new LatLng(mLatLngStart.getLatitude(), mLatLngStart.getLongitude()), bearing);
            //添加终点
            if (naviPath.getEndPoint() != null) {
                LatLng endPoi = new LatLng(naviPath.getEndPoint().getLatitude(), naviPath.getEndPoint().getLongitude());
                mCarOverlay.setEndPoi(endPoi);
            }
        }
        // Starts guidance with mode 1; later progress comes through onLocationChange and
        // onNaviInfoUpdate.
        mAMapNavi.startNavi(1);
    }

    /**
     * 绘制转弯引导
     *
     * @param naviInfo
     */
    public void drawArrow(NaviInfo naviInfo) {
        // Draws the turn arrow for the current step only when the step differs from roadIndex. Any
        // error is caught and printed, so the guidance callback keeps running.
        try {
            if (roadIndex != naviInfo.getCurStep()) {
                List<NaviLatLng> latLngArrow = mRouteOverLay.getArrowPoints(naviInfo.getCurStep());
                if (mRouteOverLay != null && latLngArrow != null && latLngArrow.size() > 0) {
                    mRouteOverLay.drawArrow(latLngArrow);
                    // roadIndex is updated only after a non-empty arrow was drawn, so a step with
                    // no arrow points is tried again on the next update.
                    roadIndex = naviInfo.getCurStep();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 算路失败回调
     *
     * @param i
     */
    @Override
    public void onCalculateRouteFailure(int i) {
        LoadingDialog.get().hide();
        ToastUtil.toast(getContext(), "导航线路计算失败，请检查网络和GPS");
    }

    @Override
    public void hideCross() {
        mViewZoomInIntersection.setVisibility(View.GONE);
    }

    @Override
    public void hideLaneInfo() {
        LogUtil.d(getClass().getSimpleName(), "隐藏车道信息");
        mViewDriveWay.hide();
    }

    @Override
    public void notifyParallelRoad(int arg0) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo arg0) {

    }

    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo arg0) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] arg0) {

    }

    @Override
    public void onArriveDestination() {

    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    /**
     * The AMapCalcRouteResult overloads do nothing; the dialog and route drawing depend only on
     * the int-based overloads.
     */
    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    public void onEndEmulatorNavi() {

    }

    @Override
    public void onGetNavigationText(int i, String s) {

    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onGpsOpenStatus(boolean b) {

    }

    @Override
    public void onGpsSignalWeak(boolean b) {

    }

    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void onInitNaviSuccess() {

    }

    /**
     * Moves the car marker to each navigation fix with its bearing, and updatePolyline updates the
     * route line for that fix.
     */
    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {
        if (mCarOverlay != null && aMapNaviLocation != null) {
            mCarOverlay.draw(mViewNavi.getMap(),
                    new LatLng(aMapNaviLocation.getCoord().getLatitude(), aMapNaviLocation.getCoord().getLongitude()),
                    aMapNaviLocation.getBearing());
        }
        mRouteOverLay.updatePolyline(aMapNaviLocation);
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviinfo) {
        // The traffic bar compares the total path length with the remaining distance. The first
        // log converts by integer division: 12345 m remaining logs as 12, and 754 s logs as 12
        // minutes.
        int allLength = mAMapNavi.getNaviPath().getAllLength();
        // The same traffic statuses feed the progress bar's colouring.
        List<AMapTrafficStatus> aMapTrafficStatuses = mAMapNavi.getTrafficStatuses(0, 0);
        mViewTrafficProgressBar.update(allLength, naviinfo.getPathRetainDistance(), aMapTrafficStatuses);
        LogUtil.d(getClass().getSimpleName(), "allLength = " + allLength + ", getPathRetainDistance = " + naviinfo.getPathRetainDistance());

        mViewNextTurnTip.setIconType(naviinfo.getIconType());
        mTxtNextRoadName.setText(naviinfo.getNextRoadName());
        // Shows the distance left on the current step, formatted by NaviUtil.formatKM.
        mTxtNextRoadDistance.setText(NaviUtil.formatKM(naviinfo.getCurStepRetainDistance()));
        drawArrow(naviinfo);
        LogUtil.d(getClass().getSimpleName(), "剩余里程：" + Long.parseLong(String.valueOf
                (naviinfo.getPathRetainDistance())) / 1000 + "，剩余时间：" + Long.parseLong(String.valueOf(naviinfo.getPathRetainTime())) / 60);
    }

    @Override
    public void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo) {

    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {
        LogUtil.d(getClass().getSimpleName(), "拥堵后重新计算路线回调执行");
    }

    @Override
    public void onReCalculateRouteForYaw() {
        LogUtil.d(getClass().getSimpleName(), "偏航后重新计算路线回调执行");
    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {

    }

    /**
     * The zoomed intersection view is shown for each crossing, and hideCross hides it again.
     */
    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {
        mViewZoomInIntersection.setIntersectionBitMap(aMapNaviCross);
        mViewZoomInIntersection.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] infos) {
        // Passes camera infos to the camera overlay, which is created in initData.
        if (mCameraOverlay != null) {
            mCameraOverlay.draw(mViewNavi.getMap(), infos);
        }
    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo amapNaviCameraInfo, AMapNaviCameraInfo amapNaviCameraInfo1, int i) {

    }

    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onPlayRing(int i) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] laneBackgroundInfo, byte[] laneRecommendedInfo) {

    }

    @Override
    public void onTrafficStatusUpdate() {

    }

    /**
     * Draws a 3D crossing view in a band from 50 dp to 300 dp down the screen, across its full
     * width. Any previous crossing overlay is removed before the new one is added, and every
     * failure is caught and printed.
     */
    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {
        LogUtil.d(getClass().getSimpleName(), "showModeCross()执行");
        try {
            AVectorCrossAttr data = new AVectorCrossAttr();
            data.stAreaRect = new Rect(0, DisplayUtil.dip2px(getApplicationContext(), 50), DisplayUtil.getScreenW(this), DisplayUtil.dip2px(getApplicationContext(), 300));   //设置交叉路口的矢量图显示区域
            data.stAreaColor = Color.argb(217, 95, 95, 95);
            data.fArrowBorderWidth = DisplayUtil.dip2px(getApplicationContext(), 22);               //设置当前路线边框宽度
            data.stArrowBorderColor = Color.argb(0, 0, 50, 20); //设置当前路线边框颜色
            data.fArrowLineWidth = DisplayUtil.dip2px(getApplicationContext(), 18);                    //设置当前路线宽度
            data.stArrowLineColor = Color.argb(255, 255, 253, 65);   //设置当前路线颜色
            data.dayMode = false;                 //设置是否日夜模式，true：日间模式，false：夜间模式
            data.stArrowLineColor = Color.argb(255, 255, 253, 65); //设置当前路线颜色
            BitmapDrawable drawable = (BitmapDrawable) getResources().getDrawable(R.mipmap.vector3d_arrow_in);
            Bitmap mModeCrossBitmap = drawable.getBitmap();   //图片png格式，至于样式自辩
            CrossOverlayOptions overlayOptions = new CrossOverlayOptions();
            overlayOptions.setAttribute(data);   //设置属性
            overlayOptions.setRes(mModeCrossBitmap);
            if (crossOverlay != null) crossOverlay.remove();
            crossOverlay = mAMap.addCrossOverlay(overlayOptions);
            // The crossing image data comes from the first picture buffer of aMapModelCross.
            crossOverlay.setData(aMapModelCross.getPicBuf1()); //设置复杂模式实景图全是，这个数据一定从aMapModelCross里面获取
            crossOverlay.setVisible(true);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideModeCross() {
        LogUtil.d(getClass().getSimpleName(), "hideModeCross()执行");
        // This only hides the cross overlay; it is removed when the next one is shown or in onDestroy.
        if (crossOverlay != null) crossOverlay.setVisible(false);
    }

    /**
     * Lane info is built into the drive-way view each time it arrives; hideLaneInfo hides it.
     */
    @Override
    public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {
        LogUtil.d(getClass().getSimpleName(), "显示车道信息");
        mViewDriveWay.setVisibility(View.VISIBLE);
        mViewDriveWay.buildDriveWay(aMapLaneInfo);
    }

    /**
     * A touch sends an unlock at once and a delayed lock; this handler applies them to the car
     * overlay, and messages for an unknown code are ignored.
     */
    class UiHandler extends Handler {

        private final WeakReference context;

        public UiHandler(Context cxt) {
            context = new WeakReference(cxt);
        }

        public void handleMessage(Message paramMessage) {
            super.handleMessage(paramMessage);
            try {
                // If the weakly held activity has been collected, the message is dropped.
                if (context.get() == null) return;
                switch (paramMessage.what) {
                    case MESSAGE_CAR_LOCK:
                        if (mCarOverlay != null) mCarOverlay.setLock(true);
                        break;
                    case MESSAGE_CAR_UNLOCK:
                        if (mCarOverlay != null) mCarOverlay.setLock(false);
                        break;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

}
