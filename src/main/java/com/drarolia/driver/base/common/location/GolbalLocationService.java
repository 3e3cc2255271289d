/*
 * Keeps one continuous AMap location client running and turns each successful fix into shared
 * state and a server call. start builds the client with the options from getDefaultOption and
 * attaches mLocationListener. Each fix is copied into the static LocationData fields and its
 * district is posted on RxBus. For a logged-in driver the position also goes through
 * LocationConverter.gcj02ToWgs84 and is uploaded. An upload reply may carry an order, which is
 * saved through DBFlowManager, announced by SpeechManager and posted as a sticky EventBus message.
 * The single instance comes from get(), and destroy releases the client so start can build a new
 * one.
 */
package com.drarolia.driver.base.common.location;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.drarolia.driver.base.bean.Location;
import com.drarolia.driver.base.bean.Order;
import com.drarolia.driver.base.common.UniqueValue;
import com.drarolia.driver.base.common.data.DriverCenter;
import com.drarolia.driver.base.common.data.GlobalData;
import com.drarolia.driver.base.db.DBFlowManager;
import com.drarolia.driver.base.net.Repository;
import com.drarolia.driver.base.net.bean.NetResponse;
import com.drarolia.driver.base.net.callback.DefaultRequestCallBack;
import com.drarolia.driver.base.speech.SpeechManager;
import com.drarolia.driver.base.utils.DateUtil;
import com.drarolia.driver.base.utils.LocationConverter;
import com.drarolia.driver.base.utils.SharePreferenceUtil;
import com.drarolia.driver.base.utils.eventbus.EventBusUtils;
import com.drarolia.driver.base.utils.eventbus.EventMessage;
import com.drarolia.driver.framework.rx.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 全局定位服务
 */
public class GolbalLocationService {

    /**
     * Null until start runs, and set back to null by destroy.
     */
    private AMapLocationClient mLocationClient = null;
    /**
     * Context from the latest start call, used later by the upload callback for preferences and
     * speech.
     */
    private Context mContext;

    /**
     * Returns the single instance, which the nested holder class creates on first use.
     */
    public static GolbalLocationService get() {
        return GolbalLocationServiceInstance.instance;
    }

    /**
     * Every call destroys the previous client and creates a new one. The client gets the
     * application context; the passed context is used for upload callbacks, preferences and speech.
     */
    public void start(Context context) {
        // Releasing the old client first keeps repeated start calls from leaving two clients
        // delivering fixes to the same listener.
        destroy();
        mContext = context;
        mLocationClient = new AMapLocationClient(GlobalData.getContext());
        mLocationClient.setLocationOption(getDefaultOption());
        mLocationClient.setLocationListener(mLocationListener);
        if (!mLocationClient.isStarted()) {
            mLocationClient.startLocation();
        }
    }

    /**
     * Created with the instance, so this same listener object is attached to every client that
     * start builds.
     */
    private AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // Fixes with a non-zero error code are ignored, leaving the previous LocationData
            // values in place.
            if (amapLocation == null || amapLocation.getErrorCode() != 0) {
                return;
            }
            // When the driver has picked a location by hand, the district of the device fix is not
            // broadcast, so it does not replace that choice.
            if (!UniqueValue.driverSelectLocationBySelf) {
                RxBus.get().post("current_location_name", amapLocation.getDistrict());
            }
            // Overwrites the process-wide LocationData fields on every fix; countryCode and radius
            // are not set here.
            LocationData.latitude = amapLocation.getLatitude();
            LocationData.longitude = amapLocation.getLongitude();
            LocationData.altitude = amapLocation.getAltitude();
            LocationData.accuracy = amapLocation.getAccuracy();
            LocationData.addressName = amapLocation.getAddress();
            LocationData.countryName = amapLocation.getCountry();
            LocationData.provinceName = amapLocation.getProvince();
            LocationData.cityName = amapLocation.getCity();
            LocationData.districtName = amapLocation.getDistrict();
            LocationData.streetName = amapLocation.getStreet();
            LocationData.streetNum = amapLocation.getStreetNum();
            LocationData.cityPhoneCode = amapLocation.getCityCode();
            LocationData.adCode = amapLocation.getAdCode();
            LocationData.aoiName = amapLocation.getAoiName();

            // Only logged-in drivers upload. Location takes longitude first, and the converted
            // values are sent as latitude then longitude.
            if (DriverCenter.get().isLogin()) {
                Location oldLocation = new Location(LocationData.longitude, LocationData.latitude);
                Location newLocation = LocationConverter.gcj02ToWgs84(oldLocation);
                // The reply is handled on the main thread, where the handler writes preferences
                // and the database, speaks and posts events.
                Repository.get().getRemote().uploadDriverLocation(newLocation.lat, newLocation.lng).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultRequestCallBack<NetResponse<Order>>(mContext, false) {
                            @Override
                            protected void onHandleSuccess(String toastMsg, NetResponse<Order> response) {
                                // A missing response or result means no new order, and serviceType
                                // 8 orders are dropped before anything is stored or announced.
                                if (response == null || response.result == null || response.result.serviceType == 8) {
                                    return;
                                }
                                // Flags a waiting order in preferences, then stores it; an order
                                // with an orderId already stored replaces that row, since orderId
                                // is the primary key.
                                SharePreferenceUtil.setBoolean(mContext, "has_new_wait_grab_order", true);
                                DBFlowManager.getInstance().saveOrder(response.result);

                                String speechStr = "";
                                // Builds the spoken text from the line name, the adult count (type
                                // 1), the seat count (type 2) or neither (type 4), plus endDate
                                // formatted with DateUtil.HHmmDateFormat. Any other type leaves
                                // the text empty, and it is still passed to speak.
                                switch (response.result.serviceType) {
                                    case 1:
                                        speechStr = "比熊专线单," + response.result.lineName + "," + response.result.adults + "人订单,"
                                                + DateUtil.millisecondToFormatString(response.result.endDate, DateUtil.HHmmDateFormat.get()) + "出发";
                                        break;
                                    case 2:
                                        speechStr = "比熊包车单," + response.result.lineName + "," + response.result.vehicleSeats + "座订单,"
                                                + DateUtil.millisecondToFormatString(response.result.endDate, DateUtil.HHmmDateFormat.get()) + "出发";
                                        break;
                                    case 4:
                                        speechStr = "比熊快递单," + response.result.lineName + ","
                                                + DateUtil.millisecondToFormatString(response.result.endDate, DateUtil.HHmmDateFormat.get()) + "出发";
                                        break;
                                }
                                SpeechManager.getInstance(mContext).speak(speechStr);
                                // Posted as sticky, so a subscriber that registers after this fix
                                // still receives the order.
                                EventBusUtils.postSticky(new EventMessage<Order>("global_snatch_order_dialog", response.result));
                            }

                            // Upload errors are ignored; the next fix, about 10000 ms later, sends
                            // a fresh upload.
                            @Override
                            protected void onHandleError(int errorCode, String toastMsg) {

                            }
                        });
            }


        }
    };

    /**
     * Continuous high-accuracy mode that prefers GPS, with a fix every 10000 ms and address fields
     * filled in, which the listener copies into LocationData. Requests time out after 30000 ms.
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setGpsFirst(true);
        option.setHttpTimeOut(30000);
        option.setInterval(10000);
        option.setNeedAddress(true);
        option.setOnceLocation(false);
        option.setOnceLocationLatest(false);
        // This setter is static, so the HTTP protocol choice applies to every AMap client in the
        // process, not only to this option object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        option.setSensorEnable(false);
        option.setWifiScan(true);
        option.setLocationCacheEnable(true);
        option.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);
        return option;
    }

    /**
     * Pauses fixes but keeps the client. Call it only after start, because mLocationClient is null
     * before start and after destroy.
     */
    public void stop() {
        mLocationClient.stopLocation();
    }

    /**
     * onDestroy releases the SDK client. Clearing the field lets start create a new client and
     * makes a repeated destroy call do nothing.
     */
    public void destroy() {
        if (null != mLocationClient) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }

    /**
     * The JVM initializes this holder on the first get call, which creates the instance exactly
     * once.
     */
    private static class GolbalLocationServiceInstance {
        private static GolbalLocationService instance = new GolbalLocationService();
    }


}
