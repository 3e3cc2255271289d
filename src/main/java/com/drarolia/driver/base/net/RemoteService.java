/*
 * Builds the JSON request bodies for the driver app's server calls and hands each one to the
 * remote interface that Repository supplies. Every request method follows the same path. It fills
 * a HashMap, serializes it with ObjectConvertUtil.object2Json, wraps the text as an
 * application/json UTF-8 RequestBody, calls the matching remote-interface method and passes the
 * result through convert. Most methods return that Flowable<String> for the caller to subscribe
 * to. The two token methods subscribe themselves, observe on the Android main thread, and write
 * accessToken, driverId, signAlgorithm, refreshToken and expireDate back into
 * SecurePolicyStoreUtil. That store is the shared state: the token responses write the driver id,
 * and most other requests read it from the store on every call rather than taking it as a
 * parameter.
 */
package com.drarolia.driver.base.net;

import android.content.Context;
import android.text.TextUtils;

import com.drarolia.driver.base.common.data.DriverCenter;
import com.drarolia.driver.base.common.data.GlobalData;
import com.drarolia.driver.base.net.callback.DefaultRequestCallBack;
import com.drarolia.driver.base.net.callback.RequestTempAccessTokenCallBack;
import com.drarolia.driver.base.utils.AppUtil;
import com.drarolia.driver.base.utils.DeviceUtil;
import com.drarolia.driver.base.utils.ObjectConvertUtil;
import com.drarolia.driver.base.utils.StringUtil;
import com.drarolia.driver.framework.mvp.BaseModel;
import com.drarolia.driver.framework.securty.SecurePolicyStoreUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no fields, so everything it reads or writes lives in SecurePolicyStoreUtil, GlobalData and
 * DriverCenter. Each request runs its remote-interface result through convert, which the class
 * gets from its BaseModel hierarchy. Callers can create instances freely, because no call depends
 * on an earlier call on the same instance.
 */
public class RemoteService
        extends BaseModel {


    /**
     * Only attaches the JSON media type to text that requestTempAccessToken has already
     * serialized, then routes the remote call through convert like every public request.
     */
    private Flowable<String> requestTempAccessTokenInner(String data) {
        final RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        return convert(Repository.get().getRemoteInterface().requestTempAccessToken(body));
    }

    /**
     * Asks for a temporary token using device identity alone. It stores the token fields from a
     * successful response in SecurePolicyStoreUtil and then notifies callBack, which may be null.
     * Because the Flowable is subscribed here and not returned, callBack is the caller's only way
     * to learn that the request has ended.
     */
    public void requestTempAccessToken(final Context context, final RequestTempAccessTokenCallBack callBack) {
        HashMap<String, Object> dataMap = new HashMap<String, Object>();
        // The body carries no driver id, because the response is where one comes from. Only the
        // UUID and IMEI tie the request to this device.
        dataMap.put("uuid", SecurePolicyStoreUtil.getUUID(context));
        dataMap.put("productId", "driver-android");
        dataMap.put("imei", DeviceUtil.getIMEI(context));
        dataMap.put("os", "Android");
        // The timestamp is read while the map is being built, so each call sends the clock value
        // at call time in milliseconds since the epoch, for example 1,700,000,000,000.
        dataMap.put("timestamp", System.currentTimeMillis());
        String data = ObjectConvertUtil.object2Json(dataMap);
        // observeOn places onHandleSuccess and onHandleError on the main thread, so the store
        // writes and callBack also run there. A callBack must not block, because it runs on the UI
        // thread.
        requestTempAccessTokenInner(data)
                .observeOn(AndroidSchedulers.mainThread())    //在主线程(UI线程)运行
                .subscribe(new DefaultRequestCallBack<Object>(context, false) {
                    @Override
                    protected void onHandleSuccess(String data, Object t) {
                        // Lets the base callback do its own success handling first, before this
                        // code parses the response text.
                        super.onHandleSuccess(data, t);
                        try {
                            // Parses the raw data string rather than the typed t, and reads only
                            // the nested result object. When result is absent, the handler returns
                            // here, before any store write and before callBack is reached.
                            JSONObject jsonObject = new JSONObject(data).optJSONObject("result");
                            if (jsonObject == null) {
                                return;
                            }
                            // For a missing key, optString yields an empty string and optLong
                            // yields 0. Those defaults go to the setters as they are, so a partial
                            // result still writes all five fields.
                            String accessToken = jsonObject.optString("accessToken");
                            long driverId = jsonObject.optLong("driverId");
                            String signAlgorithm = jsonObject.optString("signAlgorithm");
                            String refreshToken = jsonObject.optString("refreshToken");
                            long expireDate = jsonObject.optLong("expireDate");
                            // All five writes finish before callBack runs, so a callback that
                            // reads SecurePolicyStoreUtil sees the values from this response
                            // whenever parsing succeeded.
                            SecurePolicyStoreUtil.setAccessToken(getContext(), accessToken);
                            SecurePolicyStoreUtil.setSignAlgorithm(getContext(), signAlgorithm);
                            SecurePolicyStoreUtil.setDriverId(getContext(), driverId);
                            SecurePolicyStoreUtil.setResfeshToken(getContext(), refreshToken);
                            SecurePolicyStoreUtil.setExpireDate(GlobalData.getContext(), expireDate);
                        } catch (JSONException e) {
                            // A malformed response body is only printed. Control then falls
                            // through to the callBack notification below, so the caller is still
                            // notified, but none of the token fields are written.
                            e.printStackTrace();
                        }

                        // Reached after a successful parse and after a JSONException, but not when
                        // result was missing, since that path returned earlier.
                        if (callBack != null) {
                            callBack.requestTempAccessTokenResult();
                        }
                    }

                    @Override
                    protected void onHandleError(int errCode, String message) {
                        // Errors use the same no-argument callBack method as success, so the
                        // callback alone cannot tell success from failure. It has to check the
                        // stored values instead.
                        super.onHandleError(errCode, message);
                        if (callBack != null) {
                            callBack.requestTempAccessTokenResult();
                        }
                    }
                });
    }


    /**
     * Same wrapping as requestTempAccessTokenInner, but aimed at the refresh endpoint of the
     * remote interface.
     */
    private Flowable<String> refreshAccessTokenInner(String data) {

        final RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        return convert(Repository.get().getRemoteInterface().refreshAccessToken(body));
    }

    /**
     * Renews the token by sending the stored refresh token, access token, driver id, UUID and
     * IMEI. On success it writes the same five fields as requestTempAccessToken. It takes no
     * callback, so nothing tells the caller when the refresh has finished or failed.
     */
    public void refreshAccessToken(final Context context) {
        HashMap<String, Object> dataMap = new HashMap<String, Object>();
        // Every credential value is read from SecurePolicyStoreUtil at call time, so the refresh
        // sends whatever an earlier token response stored.
        dataMap.put("refreshToken", SecurePolicyStoreUtil.getResfeshToken(context));
        dataMap.put("accessToken", SecurePolicyStoreUtil.getAccessToken(context));
        dataMap.put("driverId", SecurePolicyStoreUtil.getDriverId(context));
        dataMap.put("uuid", SecurePolicyStoreUtil.getUUID(context));
        dataMap.put("imei", DeviceUtil.getIMEI(context));
        dataMap.put("productId", "driver-android");
        String data = ObjectConvertUtil.object2Json(dataMap);

        // Subscribed here rather than returned, with both handlers moved to the main thread like
        // the temporary-token request.
        refreshAccessTokenInner(data)
                .observeOn(AndroidSchedulers.mainThread())    //在主线程(UI线程)运行
                .subscribe(new DefaultRequestCallBack<Object>(context, false) {
                    @Override
                    protected void onHandleSuccess(String data, Object t) {
                        super.onHandleSuccess(data, t);
                        try {
                            // Parsing matches requestTempAccessToken: a missing result returns
                            // without writing, and absent keys store optString's empty string or
                            // optLong's 0.
                            JSONObject jsonObject = new JSONObject(data).optJSONObject("result");
                            if (jsonObject == null) {
                                return;
                            }
                            String accessToken = jsonObject.optString("accessToken");
                            long driverId = jsonObject.optLong("driverId");
                            String signAlgorithm = jsonObject.optString("signAlgorithm");
                            String refreshToken = jsonObject.optString("refreshToken");
                            long expireDate = jsonObject.optLong("expireDate");
                            SecurePolicyStoreUtil.setAccessToken(getContext(), accessToken);
                            SecurePolicyStoreUtil.setSignAlgorithm(getContext(), signAlgorithm);
                            SecurePolicyStoreUtil.setDriverId(getContext(), driverId);
                            SecurePolicyStoreUtil.setResfeshToken(getContext(), refreshToken);
                            SecurePolicyStoreUtil.setExpireDate(GlobalData.getContext(), expireDate);
                        } catch (JSONException e) {

                        }


                    }

                    @Override
                    protected void onHandleError(int errCode, String message) {
                        // Failure is left entirely to the base callback. The stored tokens stay
                        // exactly as they were before the call.
                        super.onHandleError(errCode, message);
                    }
                });
    }


    /**
     * Requests an SMS code for phone without any driver id, reading the context from GlobalData
     * instead of a parameter. registering is always false, so this method never sends the
     * registering variant of the request.
     */
    public Flowable<String> requestSmsCode(String phone) {

        HashMap<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("mobile", phone);
        dataMap.put("productId", "driver-android");
        dataMap.put("uuid", SecurePolicyStoreUtil.getUUID(GlobalData.getContext()));
        dataMap.put("imei", DeviceUtil.getIMEI(GlobalData.getContext()));
        dataMap.put("os", "Android");
        dataMap.put("registering", false);
        String data = ObjectConvertUtil.object2Json(dataMap);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        return convert(Repository.get().getRemoteInterface().requestSmsCode(body));

    }

    /**
     * One method serves both password and SMS login, because each credential is added only when
     * StringUtil.isEmpty reports it non-empty. For example, login(phone, "", "1234") sends smsCode
     * and no password key, and passing both sends both. Nothing is stored here: the caller handles
     * the response.
     */
    public Flowable<String> login(String phone, String pwd, String smsCode) {

        HashMap<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("mobile", phone);
        if (!StringUtil.isEmpty(pwd)) {
            dataMap.put("password", pwd);
        }
        if (!StringUtil.isEmpty(smsCode)) {
            dataMap.put("smsCode", smsCode);
        }
        dataMap.put("uuid", SecurePolicyStoreUtil.getUUID(GlobalData.getContext()));
        dataMap.put("imei", DeviceUtil.getIMEI(GlobalData.getContext()));
        dataMap.put("os", "Android");

        String data = ObjectConvertUtil.object2Json(dataMap);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        return convert(Repository.get().getRemoteInterface().login(body));

    }

    /**
     * Fetches the driver record for the stored driver id. The response string goes back to the
     * caller unparsed, so nothing in DriverCenter is updated here.
     */
    public Flowable<String> getDriver() {

        HashMap<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("driverId", SecurePolicyStoreUtil.getDriverId(GlobalData.getContext()));

        String data = ObjectConvertUtil.object2Json(dataMap);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        return convert(Repository.get().getRemoteInterface().getDriver(body));

    }

    /**
     * Sends the driver id and UUID only. No local token or driver data is cleared in this method,
     * so clearing is up to whoever handles the response.
     */
    public Flowable<String> logout() {

        HashMap<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("driverId", SecurePolicyStoreUtil.getDriverId(GlobalData.getContext()));
        dataMap.put("uuid", SecurePolicyStoreUtil.getUUID(GlobalData.getContext()));

        String data = ObjectConvertUtil.object2Json(dataMap);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        return convert(Repository.get().getRemoteInterface().logout(body));

    }

    /**
     * The new and old passwords go into the body as given, with no empty check, next to the stored
     * driver id.
     */
    public Flowable<String> updatePassword(String password, String oldPassword) {

        HashMap<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("driverId", SecurePolicyStoreUtil.getDriverId(GlobalData.getContext()));
        dataMap.put("password", password);
        dataMap.put("oldPassword", oldPassword);

        String data = ObjectConvertUtil.object2Json(dataMap);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        return convert(Repository.get().getRemoteInterface().updatePassword(body));

    }

    /**
     * Sends no driver id. The account is named only by mobile, with smsCode as proof, so this can
     * run before any driver id has been stored.
     */
    public Flowable<String> resetPassword(String phone, String password, String smsCode) {

        HashMap<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("mobile", phone);
        dataMap.put("password", password);
        dataMap.put("smsCode", smsCode);

        String data = ObjectConvertUtil.object2Json(dataMap);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        return convert(Repository.get().getRemoteInterface().resetPassword(body));

    }

    /**
     * 检测版本
     */
    public Flowable<String> checkVersion() {
        // Reads the phone number through DriverCenter.get().getDriver(), so a driver must already
        // be loaded there. A null driver makes this throw NullPointerException before any request
        // is built. The version name and store channel come from AppUtil.
        HashMap<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("driverId", SecurePolicyStoreUtil.getDriverId(GlobalData.getContext()));
        dataMap.put("version", AppUtil.getVerName(GlobalData.getContext()));
        dataMap.put("productId", "driver-android");
        dataMap.put("os", "Android");
        dataMap.put("mobile", DriverCenter.get().getDriver().phoneNumber);
        dataMap.put("uuid", SecurePolicyStoreUtil.getUUID(GlobalData.getContext()));
        dataMap.put("imei", DeviceUtil.getIMEI(GlobalData.getContext()));
        dataMap.put("channel", AppUtil.getStoreChannel(GlobalData.getContext()));
        final String data = ObjectConvertUtil.object2Json(dataMap);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        return convert(Repository.get().getRemoteInterface().checkVersion(body));
    }

    /**
     * 提交pushId
     */
    public Flowable<String> submitPushId(String pushId) {
        // Pairs the given pushId with the stored driver id. pushId is sent unchecked, so a null or
        // empty id goes out as it is.
        HashMap<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("driverId", SecurePolicyStoreUtil.getDriverId(GlobalData.getContext()));
        dataMap.put("pushId", pushId);
        final String data = ObjectConvertUtil.object2Json(dataMap);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        return convert(Repository.get().getRemoteInterface().submitPushId(body));
    }

    /**
     * 生成二维码
     */
    public Flowable<String> createQrCode4Driver(String toEncode) {
        // No encoding happens in this method. toEncode is sent as a plain field next to the driver
        // id, and the response string is returned as it is.
        HashMap<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("driverId", SecurePolicyStoreUtil.getDriverId(GlobalData.getContext()));
        dataMap.put("toEncode", toEncode);
        final String data = ObjectConvertUtil.object2Json(dataMap);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        return convert(Repository.get().getRemoteInterface().createQrCode4Driver(body));
    }


    /**
     * 生成小程序码
     */
    public Flowable<String> createMPCode4Driver(String params, String page) {
        // forProductId is a fixed literal, separate from the driver-android productId that the
        // other requests send. params and page are sent exactly as given.
        HashMap<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("driverId", SecurePolicyStoreUtil.getDriverId(GlobalData.getContext()));
        dataMap.put("forProductId", "user-service-miniprogram");
        dataMap.put("params", params);
        dataMap.put("page", page);
        final String data = ObjectConvertUtil.object2Json(dataMap);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        return convert(Repository.get().getRemoteInterface().createMPCode4Driver(body));
    }

    /**
     * 获取最新的弹窗消息
     */
    public Flowable<String> getEffectivePopup() {
        // Sends UUID and IMEI along with the driver id, so the request names the device as well as
        // the driver.
        HashMap<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("driverId", SecurePolicyStoreUtil.getDriverId(GlobalData.getContext()));
        dataMap.put("uuid", SecurePolicyStoreUtil.getUUID(GlobalData.getContext()));
        dataMap.put("imei", DeviceUtil.getIMEI(GlobalData.getContext()));
        final String data = ObjectConvertUtil.object2Json(dataMap);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        return convert(Repository.get().getRemoteInterface().getEffectivePopup(body));
    }

    /**
     * 获取客服电话
     */
    public Flowable<String> getEffectiveServicePhone() {
        // Builds the same three-field body as getEffectivePopup. Only the remote method called is
        // different.
        HashMap<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("driverId", SecurePolicyStoreUtil.getDriverId(GlobalData.getContext()));
        dataMap.put("uuid", SecurePolicyStoreUtil.getUUID(GlobalData.getContext()));
        dataMap.put("imei", DeviceUtil.getIMEI(GlobalData.getContext()));
        final String data = ObjectConvertUtil.object2Json(dataMap);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        return convert(Repository.get().getRemoteInterface().getEffectiveServicePhone(body));
    }

    /**
     * 添加或更新提现帐号
     */
    public Flowable<String> submitBankAccount(String name, String bank, String account) {
        // No validation or trimming happens here. name, bank and account go into the body as
        // given, with the stored driver id.
        HashMap<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("driverId", SecurePolicyStoreUtil.getDriverId(GlobalData.getContext()));
        dataMap.put("name", name);
        dataMap.put("bank", bank);
        dataMap.put("account", account);
        final String data = ObjectConvertUtil.object2Json(dataMap);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        return convert(Repository.get().getRemoteInterface().submitBankAccount(body));
    }

    /**
     * 获取提现帐号
     */
    public Flowable<String> getBankAccount() {
        // The body holds only the stored driver id.
        HashMap<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("driverId", SecurePolicyStoreUtil.getDriverId(GlobalData.getContext()));
        final String data = ObjectConvertUtil.object2Json(dataMap);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        return convert(Repository.get().getRemoteInterface().getBankAccount(body));
    }

    /**
     * 获取知识库列表
     */
    public Flowable<String> getBanmaClass(int pageNumber, int pageSize, int type) {
        // pageNumber, pageSize and type are all sent unchanged, with no -1 sentinel handling like
        // queryDriverTrip has.
        HashMap<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("driverId", SecurePolicyStoreUtil.getDriverId(GlobalData.getContext()));
        dataMap.put("pageNumber", pageNumber);
        dataMap.put("pageSize", pageSize);
        dataMap.put("type", type);
        final String data = ObjectConvertUtil.object2Json(dataMap);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        return convert(Repository.get().getRemoteInterface().getBanmaClass(body));
    }

    /**
     * 创建行程
     */
    public Flowable<String> createTrip(String phoneNumber, Object departStationJson, Object arrivalStationJson,
                                       long departDate, Object uniquePriceJson, int totalTicket, String note) {
        // Mixes caller values with the driver's name, vehicle brand and plate number from
        // DriverCenter, so a driver must be loaded there first. serviceType is fixed at 8, the
        // same value that createOrder2TripByDriver treats specially.
        HashMap<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("driverId", SecurePolicyStoreUtil.getDriverId(GlobalData.getContext()));
        dataMap.put("driverName", DriverCenter.get().getDriver().name);
        dataMap.put("phoneNumber", phoneNumber);
        dataMap.put("serviceType", 8);
        dataMap.put("vehicleBrand", DriverCenter.get().getDriver().vehicleBrand);
        dataMap.put("plateNumber", DriverCenter.get().getDriver().plateNumber);
        // The station and price arguments are Objects placed straight into the map, so whatever
        // object2Json produces for them becomes the nested JSON.
        dataMap.put("departStation", departStationJson);
        dataMap.put("arrivalStation", arrivalStationJson);
        dataMap.put("departDate", departDate);
        // The window opens 30 minutes before departure. 30 * 60 * 1000 is 1,800,000, which fits in
        // an int, and is widened to long for the subtraction. For example, departDate
        // 1,000,000,000,000 gives startDate 999,998,200,000, and endDate equals departDate.
        dataMap.put("startDate", departDate - 30 * 60 * 1000);
        dataMap.put("endDate", departDate);
        dataMap.put("price", uniquePriceJson);
        dataMap.put("totalTickets", totalTicket);
        dataMap.put("note", note);
        final String data = ObjectConvertUtil.object2Json(dataMap);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        return convert(Repository.get().getRemoteInterface().createTrip(body));
    }

    /**
     * 通过派车单创建行程
     */
    public Flowable<String> createTripWithOrder(String lineId, String orderId,
                                                int serviceType, Object departStation, Object arrivalStation,
                                                long startDate, long endDate, Object price) {
        // Unlike createTrip, the caller supplies serviceType and both ends of the window, and no
        // driver details are read from DriverCenter. lineId is the only field left out when empty.
        HashMap<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("driverId", SecurePolicyStoreUtil.getDriverId(GlobalData.getContext()));
        if (!StringUtil.isEmpty(lineId)) {
            dataMap.put("lineId", lineId);
        }
        dataMap.put("orderId", orderId);
        dataMap.put("serviceType", serviceType);
        dataMap.put("departStation", departStation);
        dataMap.put("arrivalStation", arrivalStation);
        dataMap.put("startDate", startDate);
        dataMap.put("endDate", endDate);
        dataMap.put("price", price);
        final String data = ObjectConvertUtil.object2Json(dataMap);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        return convert(Repository.get().getRemoteInterface().createTripWithOrder(body));
    }

    /**
     * 开始行程
     */
    public Flowable<String> startTrip(String lineId, String tripId, String note) {
        // lineId and note are each left out when empty, while tripId is always sent, even if null.
        HashMap<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("driverId", SecurePolicyStoreUtil.getDriverId(GlobalData.getContext()));
        if (!StringUtil.isEmpty(lineId)) {
            dataMap.put("lineId", lineId);
        }
        dataMap.put("tripId", tripId);
        if (!StringUtil.isEmpty(note)) {
            dataMap.put("note", note);
        }
        final String data = ObjectConvertUtil.object2Json(dataMap);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        return convert(Repository.get().getRemoteInterface().startTrip(body));
    }

    /**
     * 取消行程
     */
    public Flowable<String> cancelTrip(String lineId, String orderAssignmentId, String tripId, String note) {
        // lineId and orderAssignmentId go into the body even when empty or null, unlike in
        // finishTrip. Only note is dropped when empty.
        HashMap<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("driverId", SecurePolicyStoreUtil.getDriverId(GlobalData.getContext()));
        dataMap.put("lineId", lineId);
        dataMap.put("orderAssignmentId", orderAssignmentId);
        dataMap.put("tripId", tripId);
        if (!StringUtil.isEmpty(note)) {
            dataMap.put("note", note);
        }
        final String data = ObjectConvertUtil.object2Json(dataMap);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        return convert(Repository.get().getRemoteInterface().cancelTrip(body));
    }

    /**
     * 结束行程
     */
    public Flowable<String> finishTrip(String lineId, String orderAssignmentId, String tripId, String note) {
        // lineId, orderAssignmentId and note are each dropped when empty, so a call with only
        // tripId set sends just the driver id and tripId.
        HashMap<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("driverId", SecurePolicyStoreUtil.getDriverId(GlobalData.getContext()));
        if (!StringUtil.isEmpty(lineId)) {
            dataMap.put("lineId", lineId);
        }
        if (!StringUtil.isEmpty(orderAssignmentId)) {
            dataMap.put("orderAssignmentId", orderAssignmentId);
        }
        dataMap.put("tripId", tripId);
        if (!StringUtil.isEmpty(note)) {
            dataMap.put("note", note);
        }
        final String data = ObjectConvertUtil.object2Json(dataMap);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        return convert(Repository.get().getRemoteInterface().finishTrip(body));
    }

    /**
     * 确认派车单
     */
    public Flowable<String> confirmOrderAssignment(String orderId, String tripId) {
        // Sends orderId and tripId together with the stored driver id. Neither is checked for
        // empty.
        HashMap<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("driverId", SecurePolicyStoreUtil.getDriverId(GlobalData.getContext()));
        dataMap.put("orderId", orderId);
        dataMap.put("tripId", tripId);
        final String data = ObjectConvertUtil.object2Json(dataMap);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        return convert(Repository.get().getRemoteInterface().confirmOrderAssignment(body));
    }

    /**
     * 查询行程
     */
    public Flowable<String> queryDriverTrip(int pageNumber, int pageSize, int serviceType, int tripStatus) {
        // -1 means no filter for both serviceType and tripStatus. For example, serviceType -1 with
        // tripStatus 2 sends only tripStatus. Any other value, including 0, is sent.
        HashMap<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("driverId", SecurePolicyStoreUtil.getDriverId(GlobalData.getContext()));
        dataMap.put("pageNumber", pageNumber);
        dataMap.put("pageSize", pageSize);
        if (serviceType != -1) {
            dataMap.put("serviceType", serviceType);
        }
        if (tripStatus != -1) {
            dataMap.put("tripStatus", tripStatus);
        }
        final String data = ObjectConvertUtil.object2Json(dataMap);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        return convert(Repository.get().getRemoteInterface().queryDriverTrip(body));
    }

    /**
     * 查询行程
     */
    public Flowable<String> queryDriverTrip(int pageNumber, int pageSize, int serviceType, int tripStatus,
                                            long startDate, long endDate) {
        // The paging and -1 rules match the overload above. startDate and endDate are always
        // added, even when 0.
        HashMap<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("driverId", SecurePolicyStoreUtil.getDriverId(GlobalData.getContext()));
        dataMap.put("startDate", startDate);
        dataMap.put("endDate", endDate);
        dataMap.put("pageNumber", pageNumber);
        dataMap.put("pageSize", pageSize);
        if (serviceType != -1) {
            dataMap.put("serviceType", serviceType);
        }
        if (tripStatus != -1) {
            dataMap.put("tripStatus", tripStatus);
        }
        final String data = ObjectConvertUtil.object2Json(dataMap);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        return convert(Repository.get().getRemoteInterface().queryDriverTrip(body));
    }

    /**
     * 查询历史未完成行程
     */
    public Flowable<String> queryDriverUnfinishedTrip(int pageNumber, int pageSize, int serviceType, long startDate, long endDate) {
        // Dates follow a different rule than serviceType: a date is dropped when it is 0 or
        // negative. For example, startDate 0 with endDate 1,700,000,000,000 sends only endDate,
        // while serviceType is dropped only when it is -1.
        HashMap<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("driverId", SecurePolicyStoreUtil.getDriverId(GlobalData.getContext()));
        if (startDate > 0) {
            dataMap.put("startDate", startDate);
        }
        if (endDate > 0) {
            dataMap.put("endDate", endDate);
        }
        dataMap.put("pageNumber", pageNumber);
        dataMap.put("pageSize", pageSize);
        if (serviceType != -1) {
            dataMap.put("serviceType", serviceType);
        }
        final String data = ObjectConvertUtil.object2Json(dataMap);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        return convert(Repository.get().getRemoteInterface().queryDriverUnfinishedTrip(body));
    }

    /**
     * 查询行程
     */
    public Flowable<String> queryDriverTrip(int serviceType, int tripStatus,
                                            long startDate, long endDate) {
        // Takes no paging arguments and always asks for page number 0 with page size 100, so only
        // that one page is requested. The -1 filter rule matches the other overloads.
        HashMap<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("driverId", SecurePolicyStoreUtil.getDriverId(GlobalData.getContext()));
        dataMap.put("startDate", startDate);
        dataMap.put("endDate", endDate);
        dataMap.put("pageNumber", 0);
        dataMap.put("pageSize", 100);
        if (serviceType != -1) {
            dataMap.put("serviceType", serviceType);
        }
        if (tripStatus != -1) {
            dataMap.put("tripStatus", tripStatus);
        }
        final String data = ObjectConvertUtil.object2Json(dataMap);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        return convert(Repository.get().getRemoteInterface().queryDriverTrip(body));
    }

    /**
     * 查询当前行程
     */
    public Flowable<String> getCurrentTrip() {
        // Only the stored driver id goes in the body. The caller reads the current trip from the
        // returned string.
        HashMap<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("driverId", SecurePolicyStoreUtil.getDriverId(GlobalData.getContext()));
        final String data = ObjectConvertUtil.object2Json(dataMap);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        return convert(Repository.get().getRemoteInterface().getCurrentTrip(body));
    }

    /**
     * 查询已开通的城市
     */
    public Flowable<String> queryEnabledOperatingCity(int pageNumber, int pageSize) {
        // The only paged request here without a driver id, so it does not read the stored token
        // state at all.
        HashMap<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("pageNumber", pageNumber);
        dataMap.put("pageSize", pageSize);
        final String data = ObjectConvertUtil.object2Json(dataMap);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        return convert(Repository.get().getRemoteInterface().queryEnabledOperatingCity(body));
    }

    /**
     * 获得审核状态中的司机信息
     */
    public Flowable<String> getDriverExamine() {
        // The body holds only the stored driver id.
        HashMap<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("driverId", SecurePolicyStoreUtil.getDriverId(GlobalData.getContext()));
        final String data = ObjectConvertUtil.object2Json(dataMap);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        return convert(Repository.get().getRemoteInterface().getDriverExamine(body));
    }

    /**
     * 获查询当天的订单数量
     */
    public Flowable<String> getTodayOrderCount() {
        // The body holds only the stored driver id. The count arrives in the returned string.
        HashMap<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("driverId", SecurePolicyStoreUtil.getDriverId(GlobalData.getContext()));
        final String data = ObjectConvertUtil.object2Json(dataMap);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        return convert(Repository.get().getRemoteInterface().getTodayOrderCount(body));
    }

    /**
     * 获查询当天司机收入
     */
    public Flowable<String> getTodayDriverIncome() {
        // The same driver-id-only body as getTodayOrderCount, sent to the daily income method.
        HashMap<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("driverId", SecurePolicyStoreUtil.getDriverId(GlobalData.getContext()));
        final String data = ObjectConvertUtil.object2Json(dataMap);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        return convert(Repository.get().getRemoteInterface().getTodayDriverIncome(body));
    }

    /**
     * 获查询当月司机收入
     */
    public Flowable<String> getMonthDriverIncome() {
        // The same driver-id-only body, sent to the monthly income method.
        HashMap<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("driverId", SecurePolicyStoreUtil.getDriverId(GlobalData.getContext()));
        final String data = ObjectConvertUtil.object2Json(dataMap);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        return convert(Repository.get().getRemoteInterface().getMonthDriverIncome(body));
    }

    /**
     * 查询总共完成订单
     */
    public Flowable<String> queryCompleteOrder(int pageNumber, int pageSize) {
        // Paged with pageNumber and pageSize, passed through without checks.
        HashMap<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("driverId", SecurePolicyStoreUtil.getDriverId(GlobalData.getContext()));
        dataMap.put("pageNumber", pageNumber);
        dataMap.put("pageSize", pageSize);
        final String data = ObjectConvertUtil.object2Json(dataMap);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        return convert(Repository.get().getRemoteInterface().queryCompleteOrder(body));
    }

    /**
     * Sends the stored driver id twice, as driverId and as herDriverId, so the query always
     * concerns the current driver. The paging keys here are page and per_page, not pageNumber and
     * pageSize.
     */
    public Flowable<String> queryRecommendUsersDetails(int page, int per_page) {
        HashMap<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("driverId", SecurePolicyStoreUtil.getDriverId(GlobalData.getContext()));
        dataMap.put("herDriverId", SecurePolicyStoreUtil.getDriverId(GlobalData.getContext()));
        dataMap.put("page", page);
        dataMap.put("per_page", per_page);
        final String data = ObjectConvertUtil.object2Json(dataMap);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        return convert(Repository.get().getRemoteInterface().queryRecommendUsersDetails(body));
    }

    /**
     * Same body as queryRecommendUsersDetails. Only the remote method differs.
     */
    public Flowable<String> queryRecommendUsersRegisterDetails(int page, int per_page) {
        HashMap<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("driverId", SecurePolicyStoreUtil.getDriverId(GlobalData.getContext()));
        dataMap.put("herDriverId", SecurePolicyStoreUtil.getDriverId(GlobalData.getContext()));
        dataMap.put("page", page);
        dataMap.put("per_page", per_page);
        final String data = ObjectConvertUtil.object2Json(dataMap);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        return convert(Repository.get().getRemoteInterface().queryRecommendUsersRegisterDetails(body));
    }

    /**
     * Same body as queryRecommendUsersDetails. Only the remote method differs.
     */
    public Flowable<String> queryRecommendUsersCompleteOrderDetails(int page, int per_page) {
        HashMap<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("driverId", SecurePolicyStoreUtil.getDriverId(GlobalData.getContext()));
        dataMap.put("herDriverId", SecurePolicyStoreUtil.getDriverId(GlobalData.getContext()));
        dataMap.put("page", page);
        dataMap.put("per_page", per_page);
        final String data = ObjectConvertUtil.object2Json(dataMap);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        return convert(Repository.get().getRemoteInterface().queryRecommendUsersCompleteOrderDetails(body));
    }

    /**
     * Same body as queryRecommendUsersDetails. Only the remote method differs.
     */
    public Flowable<String> queryRecommendDriversDetails(int page, int per_page) {
        HashMap<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("driverId", SecurePolicyStoreUtil.getDriverId(GlobalData.getContext()));
        dataMap.put("herDriverId", SecurePolicyStoreUtil.getDriverId(GlobalData.getContext()));
        dataMap.put("page", page);
        dataMap.put("per_page", per_page);
        final String data = ObjectConvertUtil.object2Json(dataMap);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        return convert(Repository.get().getRemoteInterface().queryRecommendDriversDetails(body));
    }

    /**
     * Same body as queryRecommendUsersDetails. Only the remote method differs.
     */
    public Flowable<String> queryRecommendDriversRegisterDetails(int page, int per_page) {
        HashMap<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("driverId", SecurePolicyStoreUtil.getDriverId(GlobalData.getContext()));
        dataMap.put("herDriverId", SecurePolicyStoreUtil.getDriverId(GlobalData.getContext()));
        dataMap.put("page", page);
        dataMap.put("per_page", per_page);
        final String data = ObjectConvertUtil.object2Json(dataMap);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        return convert(Repository.get().getRemoteInterface().queryRecommendDriversRegisterDetails(body));
    }

    /**
     * Same body as queryRecommendUsersDetails. Only the remote method differs.
     */
    public Flowable<String> queryRecommendDriversCompleteOrderDetails(int page, int per_page) {
        HashMap<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("driverId", SecurePolicyStoreUtil.getDriverId(GlobalData.getContext()));
        dataMap.put("herDriverId", SecurePolicyStoreUtil.getDriverId(GlobalData.getContext()));
        dataMap.put("page", page);
        dataMap.put("per_page", per_page);
        final String data = ObjectConvertUtil.object2Json(dataMap);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        return convert(Repository.get().getRemoteInterface().queryRecommendDriversCompleteOrderDetails(body));
    }

    /**
     * 上传司机位置
     */
    public Flowable<String> uploadDriverLocation(double lat, double lng) {
        // Sends latitude and longitude as given, with no trip id, through the remote method named
        // uploadTripIdDriverLocation.
        HashMap<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("driverId", SecurePolicyStoreUtil.getDriverId(GlobalData.getContext()));
        dataMap.put("latitude", lat);
        dataMap.put("longitude", lng);
        final String data = ObjectConvertUtil.object2Json(dataMap);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        return convert(Repository.get().getRemoteInterface().uploadTripIdDriverLocation(body));
    }

    /**
     * 查询订单
     */
    public Flowable<String> queryOrder(String lineId, String tripId, int pageNumber, int pageSize) {
        // lineId is dropped when empty, but tripId is always sent.
        HashMap<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("driverId", SecurePolicyStoreUtil.getDriverId(GlobalData.getContext()));
        if (!StringUtil.isEmpty(lineId)) {
            dataMap.put("lineId", lineId);
        }
        dataMap.put("tripId", tripId);
        dataMap.put("pageNumber", pageNumber);
        dataMap.put("pageSize", pageSize);
        final String data = ObjectConvertUtil.object2Json(dataMap);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        return convert(Repository.get().getRemoteInterface().queryOrder(body));
    }

    /**
     * 查询订单
     */
    public Flowable<String> queryUnfinishedOrder(String tripId, int pageNumber, int pageSize) {
        // tripId is optional here and is checked with TextUtils.isEmpty, which is true for null or
        // zero length.
        HashMap<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("driverId", SecurePolicyStoreUtil.getDriverId(GlobalData.getContext()));
        if (!TextUtils.isEmpty(tripId)) {
            dataMap.put("tripId", tripId);

        }

        dataMap.put("pageNumber", pageNumber);
        dataMap.put("pageSize", pageSize);
        final String data = ObjectConvertUtil.object2Json(dataMap);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        return convert(Repository.get().getRemoteInterface().queryUnfinishedOrder(body));
    }

    /**
     * 查询订单
     * 没有时间
     */
    public Flowable<String> queryUnfinishedOrderNoDate(String tripId, int pageNumber, int pageSize) {
        // Builds exactly the same body as queryUnfinishedOrder and calls the same remote method,
        // so both methods send an identical request for the same arguments.
        HashMap<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("driverId", SecurePolicyStoreUtil.getDriverId(GlobalData.getContext()));
        if (!TextUtils.isEmpty(tripId)) {
            dataMap.put("tripId", tripId);

        }

        dataMap.put("pageNumber", pageNumber);
        dataMap.put("pageSize", pageSize);
        final String data = ObjectConvertUtil.object2Json(dataMap);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        return convert(Repository.get().getRemoteInterface().queryUnfinishedOrder(body));
    }


    /**
     * 查询订单
     */
    public Flowable<String> queryOrder(int pageNumber, int pageSize) {
        // Calls the same remote method as the four-argument queryOrder, but puts neither lineId
        // nor tripId in the body.
        HashMap<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("driverId", SecurePolicyStoreUtil.getDriverId(GlobalData.getContext()));
        dataMap.put("pageNumber", pageNumber);
        dataMap.put("pageSize", pageSize);
        final String data = ObjectConvertUtil.object2Json(dataMap);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        return convert(Repository.get().getRemoteInterface().queryOrder(body));
    }

    /**
     * 查询我的线路
     */
    public Flowable<String> queryMyEffectiveLine(int pageNumber, int pageSize) {
        // Paged request with the stored driver id.
        HashMap<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("driverId", SecurePolicyStoreUtil.getDriverId(GlobalData.getContext()));
        dataMap.put("pageNumber", pageNumber);
        dataMap.put("pageSize", pageSize);
        final String data = ObjectConvertUtil.object2Json(dataMap);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        return convert(Repository.get().getRemoteInterface().queryMyEffectiveLine(body));
    }

    /**
     * 查询抢单中的线路
     */
    public Flowable<String> queryMyEffectiveLineToGrabOrder(int pageNumber, int pageSize) {
        // Same body as queryMyEffectiveLine, sent to a different remote method.
        HashMap<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("driverId", SecurePolicyStoreUtil.getDriverId(GlobalData.getContext()));
        dataMap.put("pageNumber", pageNumber);
        dataMap.put("pageSize", pageSize);
        final String data = ObjectConvertUtil.object2Json(dataMap);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        return convert(Repository.get().getRemoteInterface().queryMyEffectiveLineToGrabOrder(body));
    }

    /**
     * 自营创单
     */
    public Flowable<String> createOrderByDriver(String lineId, int adults, int children, int serviceType,
                                                long startDate, long endDate,
                                                String ltal_uniquePriceId, String ltal_priceId,
                                                String starting_name, String starting_cityCode, String starting_location_details,
                                                double starting_location_longitude, double starting_location_latitude,
                                                String starting_phone,
                                                String destination_name, String destination_cityCode,
                                                String destination_location_details,
                                                double destination_location_longitude, double destination_location_latitude,
                                                String destination_phone, String note) {
        // Maps the flat parameters onto the body's keys. ltal_uniquePriceId becomes linePriceId
        // and ltal_priceId becomes priceId. starting_ fields become depart keys and destination_
        // fields become arrival keys, with longitude sent as Lng and latitude as Lat. Every field
        // is sent, and none is left out when empty.
        HashMap<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("driverId", SecurePolicyStoreUtil.getDriverId(GlobalData.getContext()));
        dataMap.put("lineId", lineId);
        dataMap.put("adults", adults);
        dataMap.put("children", children);
        dataMap.put("serviceType", serviceType);
        dataMap.put("startDate", startDate);
        dataMap.put("endDate", endDate);
        dataMap.put("linePriceId", ltal_uniquePriceId);
        dataMap.put("priceId", ltal_priceId);

        dataMap.put("departStationName", starting_name);
        dataMap.put("departCityCode", starting_cityCode);
        dataMap.put("departAddress", starting_location_details);
        // Both coordinates are doubles, so swapped longitude and latitude arguments at a call site
        // would still compile. The parameter order is longitude first, then latitude.
        dataMap.put("departLng", starting_location_longitude);
        dataMap.put("departLat", starting_location_latitude);
        dataMap.put("departPhone", starting_phone);

        dataMap.put("arrivalStationName", destination_name);
        dataMap.put("arrivalCityCode", destination_cityCode);
        dataMap.put("arrivalAddress", destination_location_details);
        dataMap.put("arrivalLng", destination_location_longitude);
        dataMap.put("arrivalLat", destination_location_latitude);
        dataMap.put("arrivalPhone", destination_phone);
        dataMap.put("note", note);
        final String data = ObjectConvertUtil.object2Json(dataMap);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        return convert(Repository.get().getRemoteInterface().createOrderByDriver(body));
    }

    /**
     * 自营
     * 创建行程同时创建派车单
     */
    public Flowable<String> createOrder2TripByDriver(String lineId, String tripId, int adults, int children, int serviceType,
                                                     long startDate, long endDate,
                                                     long price,
                                                     String ltal_uniquePriceId, String ltal_priceId,
                                                     String starting_name, String starting_cityCode, String starting_location_details,
                                                     double starting_location_longitude, double starting_location_latitude,
                                                     String starting_phone,
                                                     String destination_name, String destination_cityCode,
                                                     String destination_location_details,
                                                     double destination_location_longitude, double destination_location_latitude,
                                                     String destination_phone, String note) {
        // Uses the same key mapping as createOrderByDriver, plus tripId, which is always sent, and
        // lineId, which is dropped when empty.
        HashMap<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("driverId", SecurePolicyStoreUtil.getDriverId(GlobalData.getContext()));
        if (!TextUtils.isEmpty(lineId)) {
            dataMap.put("lineId", lineId);
        }
        dataMap.put("tripId", tripId);
        dataMap.put("adults", adults);
        dataMap.put("children", children);
        dataMap.put("serviceType", serviceType);
        dataMap.put("startDate", startDate);
        dataMap.put("endDate", endDate);
        // serviceType decides the pricing fields. With 8, price goes out as basicCharge and
        // followTrip is false, so price 5000 gives basicCharge 5000. With any other type,
        // followTrip is true and price is not sent at all.
        if (serviceType == 8) {
            dataMap.put("basicCharge", price);
            dataMap.put("followTrip", false);
        } else {
            dataMap.put("followTrip", true);
        }
        dataMap.put("linePriceId", ltal_uniquePriceId);
        dataMap.put("priceId", ltal_priceId);

        dataMap.put("departStationName", starting_name);
        dataMap.put("departCityCode", starting_cityCode);
        dataMap.put("departAddress", starting_location_details);
        dataMap.put("departLng", starting_location_longitude);
        dataMap.put("departLat", starting_location_latitude);
        dataMap.put("departPhone", starting_phone);

        dataMap.put("arrivalStationName", destination_name);
        dataMap.put("arrivalCityCode", destination_cityCode);
        dataMap.put("arrivalAddress", destination_location_details);
        dataMap.put("arrivalLng", destination_location_longitude);
        dataMap.put("arrivalLat", destination_location_latitude);
        dataMap.put("arrivalPhone", destination_phone);
        dataMap.put("note", note);
        final String data = ObjectConvertUtil.object2Json(dataMap);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        return convert(Repository.get().getRemoteInterface().createOrder2TripByDriver(body));
    }

    /**
     * 查询派车
     */
    public Flowable<String> queryMyDispatching(String lineId, int serviceType, long startDate, long endDate,
                                               int pageNumber, int pageSize) {
        // lineId is dropped when empty. serviceType and both dates are always sent, with none of
        // the -1 or zero checks that the trip queries use.
        HashMap<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("driverId", SecurePolicyStoreUtil.getDriverId(GlobalData.getContext()));
        if (!StringUtil.isEmpty(lineId)) {
            dataMap.put("lineId", lineId);
        }
        dataMap.put("serviceType", serviceType);
        dataMap.put("startDate", startDate);
        dataMap.put("endDate", endDate);
        dataMap.put("pageNumber", pageNumber);
        dataMap.put("pageSize", pageSize);
        final String data = ObjectConvertUtil.object2Json(dataMap);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        return convert(Repository.get().getRemoteInterface().queryMyDispatching(body));
    }

    /**
     * 查询线路详情
     */
    public Flowable<String> getLine(String lineId) {
        // When lineId is empty, the body carries only the driver id.
        HashMap<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("driverId", SecurePolicyStoreUtil.getDriverId(GlobalData.getContext()));
        if (!StringUtil.isEmpty(lineId)) {
            dataMap.put("lineId", lineId);
        }
        final String data = ObjectConvertUtil.object2Json(dataMap);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        return convert(Repository.get().getRemoteInterface().getLine(body));
    }

    /**
     * 获取今日可用行程
     */
    public Flowable<String> getTodayAvailableTrip() {
        // The body holds only the stored driver id.
        HashMap<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("driverId", SecurePolicyStoreUtil.getDriverId(GlobalData.getContext()));
        final String data = ObjectConvertUtil.object2Json(dataMap);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        return convert(Repository.get().getRemoteInterface().getTodayAvailableTrip(body));
    }

    /**
     * 查询符合条件的乘车单
     */
    public Flowable<String> queryMatchedRideOrder(String lineId, String tripId,
                                                  Object starting_location_detailsJson, Object destination_location_detailsJson,
                                                  long search_date, long endDate, int pageNumber, int pageSize) {
        // search_date is sent under the startDate key. The two station Objects are nested into the
        // JSON as passed, and lineId and tripId are always included.
        HashMap<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("driverId", SecurePolicyStoreUtil.getDriverId(GlobalData.getContext()));
        dataMap.put("lineId", lineId);
        dataMap.put("tripId", tripId);
        dataMap.put("departStation", starting_location_detailsJson);
        dataMap.put("arrivalStation", destination_location_detailsJson);
        dataMap.put("startDate", search_date);
        dataMap.put("endDate", endDate);
        dataMap.put("pageNumber", pageNumber);
        dataMap.put("pageSize", pageSize);
        final String data = ObjectConvertUtil.object2Json(dataMap);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        return convert(Repository.get().getRemoteInterface().queryMatchedRideOrder(body));
    }

    /**
     * 查询未指派乘车单
     */
    public Flowable<String> queryUnassignedOrder(int pageNumber, int pageSize) {
        // Paged request with the stored driver id.
        HashMap<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("driverId", SecurePolicyStoreUtil.getDriverId(GlobalData.getContext()));
        dataMap.put("pageNumber", pageNumber);
        dataMap.put("pageSize", pageSize);
        final String data = ObjectConvertUtil.object2Json(dataMap);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        return convert(Repository.get().getRemoteInterface().queryUnassignedOrder(body));
    }

    /**
     * 查询行程
     */
    public Flowable<String> getTrip(String tripId) {
        // tripId is sent as given, even if null.
        HashMap<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("driverId", SecurePolicyStoreUtil.getDriverId(GlobalData.getContext()));
        dataMap.put("tripId", tripId);
        final String data = ObjectConvertUtil.object2Json(dataMap);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        return convert(Repository.get().getRemoteInterface().getTrip(body));
    }

    /**
     * 查询订单
     */
    public Flowable<String> getOrder(String orderId) {
        // orderId is sent as given, even if null.
        HashMap<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("driverId", SecurePolicyStoreUtil.getDriverId(GlobalData.getContext()));
        dataMap.put("orderId", orderId);
        final String data = ObjectConvertUtil.object2Json(dataMap);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        return convert(Repository.get().getRemoteInterface().getOrder(body));
    }

    /**
     * 邀请订单到行程
     */
    public Flowable<String> inviteOrder(String orderId, String tripId, long herUserId) {
        // herUserId is a long and is serialized as a number, next to orderId and tripId.
        HashMap<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("driverId", SecurePolicyStoreUtil.getDriverId(GlobalData.getContext()));
        dataMap.put("orderId", orderId);
        dataMap.put("tripId", tripId);
        dataMap.put("herUserId", herUserId);
        final String data = ObjectConvertUtil.object2Json(dataMap);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        return convert(Repository.get().getRemoteInterface().inviteOrder(body));
    }

    /**
     * 发出的订单邀请
     */
    public Flowable<String> issuedOrderInvitation() {
        // Always asks for page 0 with size 100, the same fixed paging as receivedTripInvitation.
        HashMap<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("driverId", SecurePolicyStoreUtil.getDriverId(GlobalData.getContext()));
        dataMap.put("pageNumber", 0);
        dataMap.put("pageSize", 100);
        final String data = ObjectConvertUtil.object2Json(dataMap);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        return convert(Repository.get().getRemoteInterface().issuedOrderInvitation(body));
    }

    /**
     * 收到的行程邀请
     */
    public Flowable<String> receivedTripInvitation() {
        // Always asks for page 0 with size 100, like issuedOrderInvitation.
        HashMap<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("driverId", SecurePolicyStoreUtil.getDriverId(GlobalData.getContext()));
        dataMap.put("pageNumber", 0);
        dataMap.put("pageSize", 100);
        final String data = ObjectConvertUtil.object2Json(dataMap);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        return convert(Repository.get().getRemoteInterface().receivedTripInvitation(body));
    }


    /**
     * 抢单
     */
    public Flowable<String> grabOrder(String orderId, String tripId, String invitationId) {
        // invitationId is added only when TextUtils.isEmpty is false. Passing null or "" therefore
        // gives the same body as the two-argument overload.
        HashMap<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("driverId", SecurePolicyStoreUtil.getDriverId(GlobalData.getContext()));
        dataMap.put("orderId", orderId);
        dataMap.put("tripId", tripId);
        if (!TextUtils.isEmpty(invitationId)) {
            dataMap.put("invitationId", invitationId);
        }
        final String data = ObjectConvertUtil.object2Json(dataMap);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        return convert(Repository.get().getRemoteInterface().grabOrder(body));
    }

    /**
     * 抢单
     */
    public Flowable<String> grabOrder(String orderId, String tripId) {
        // Never includes invitationId, so it matches the three-argument form called with an empty
        // invitation.
        HashMap<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("driverId", SecurePolicyStoreUtil.getDriverId(GlobalData.getContext()));
        dataMap.put("orderId", orderId);
        dataMap.put("tripId", tripId);
        final String data = ObjectConvertUtil.object2Json(dataMap);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        return convert(Repository.get().getRemoteInterface().grabOrder(body));
    }

    /**
     * 不建行程，直接抢单
     */
    public Flowable<String> grabOrderOnly(String orderId) {
        // Sends no tripId, only the order and the stored driver id.
        HashMap<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("driverId", SecurePolicyStoreUtil.getDriverId(GlobalData.getContext()));
        dataMap.put("orderId", orderId);
        final String data = ObjectConvertUtil.object2Json(dataMap);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        return convert(Repository.get().getRemoteInterface().grabOrderOnly(body));
    }


    /**
     * 开始订单服务
     */
    public Flowable<String> beginOrderService(String orderId, String tripId) {
        // The body holds driver id, orderId and tripId.
        HashMap<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("driverId", SecurePolicyStoreUtil.getDriverId(GlobalData.getContext()));
        dataMap.put("orderId", orderId);
        dataMap.put("tripId", tripId);
        final String data = ObjectConvertUtil.object2Json(dataMap);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        return convert(Repository.get().getRemoteInterface().beginOrderService(body));
    }

    /**
     * 结束订单服务
     */
    public Flowable<String> finishOrderService(String orderId, String tripId) {
        // Same body shape as beginOrderService, sent to the finishing method.
        HashMap<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("driverId", SecurePolicyStoreUtil.getDriverId(GlobalData.getContext()));
        dataMap.put("orderId", orderId);
        dataMap.put("tripId", tripId);
        final String data = ObjectConvertUtil.object2Json(dataMap);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        return convert(Repository.get().getRemoteInterface().finishOrderService(body));
    }

    /**
     * 设置额外费用
     */
    public Flowable<String> setOrderExtraCharge(String orderId, long extraCharge, String note) {
        // extraCharge is sent as the given long with no range check. note is dropped when empty.
        HashMap<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("driverId", SecurePolicyStoreUtil.getDriverId(GlobalData.getContext()));
        dataMap.put("orderId", orderId);
        dataMap.put("extraCharge", extraCharge);
        if (!StringUtil.isEmpty(note)) {
            dataMap.put("note", note);
        }
        final String data = ObjectConvertUtil.object2Json(dataMap);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        return convert(Repository.get().getRemoteInterface().setOrderExtraCharge(body));
    }

    /**
     * 获取qrcode
     */
    public Flowable<String> aliPrepareQrCode(String entityId, int entityType) {
        // All four payment-preparation methods build the same body: a fixed transType of 32768
        // plus entityId, entityType and the driver id. They differ only in the remote method
        // called.
        HashMap<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("driverId", SecurePolicyStoreUtil.getDriverId(GlobalData.getContext()));
        dataMap.put("entityId", entityId);
        dataMap.put("transType", 32768);
        dataMap.put("entityType", entityType);
        final String data = ObjectConvertUtil.object2Json(dataMap);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        return convert(Repository.get().getRemoteInterface().aliPrepareQrCode(body));
    }

    /**
     * 获取qrcode
     */
    public Flowable<String> wxPrepareQrCode(String entityId, int entityType) {
        // Same body as aliPrepareQrCode.
        HashMap<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("driverId", SecurePolicyStoreUtil.getDriverId(GlobalData.getContext()));
        dataMap.put("entityId", entityId);
        dataMap.put("transType", 32768);
        dataMap.put("entityType", entityType);
        final String data = ObjectConvertUtil.object2Json(dataMap);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        return convert(Repository.get().getRemoteInterface().wxPrepareQrCode(body));
    }

    /**
     * 获取支付宝支付字符串
     */
    public Flowable<String> aliPreparePay(String entityId, int entityType) {
        // Same body as aliPrepareQrCode.
        HashMap<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("driverId", SecurePolicyStoreUtil.getDriverId(GlobalData.getContext()));
        dataMap.put("entityId", entityId);
        dataMap.put("transType", 32768);
        dataMap.put("entityType", entityType);
        final String data = ObjectConvertUtil.object2Json(dataMap);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        return convert(Repository.get().getRemoteInterface().aliPreparePay(body));
    }

    /**
     * 获取微信支付字符串
     */
    public Flowable<String> wxPreparePay(String entityId, int entityType) {
        // Same body as aliPrepareQrCode.
        HashMap<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("driverId", SecurePolicyStoreUtil.getDriverId(GlobalData.getContext()));
        dataMap.put("entityId", entityId);
        dataMap.put("transType", 32768);
        dataMap.put("entityType", entityType);
        final String data = ObjectConvertUtil.object2Json(dataMap);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        return convert(Repository.get().getRemoteInterface().wxPreparePay(body));
    }

    /**
     * 查询司机邀请的用户
     */
    public Flowable<String> queryDriverRecommendUsers() {
        // Sends the driver id as both driverId and herDriverId, with no paging keys.
        HashMap<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("driverId", SecurePolicyStoreUtil.getDriverId(GlobalData.getContext()));
        dataMap.put("herDriverId", SecurePolicyStoreUtil.getDriverId(GlobalData.getContext()));
        final String data = ObjectConvertUtil.object2Json(dataMap);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        return convert(Repository.get().getRemoteInterface().queryDriverRecommendUsers(body));
    }

    /**
     * 查询司机邀请的司机
     */
    public Flowable<String> queryDriverRecommendDriver() {
        // Same body as queryDriverRecommendUsers.
        HashMap<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("driverId", SecurePolicyStoreUtil.getDriverId(GlobalData.getContext()));
        dataMap.put("herDriverId", SecurePolicyStoreUtil.getDriverId(GlobalData.getContext()));
        final String data = ObjectConvertUtil.object2Json(dataMap);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        return convert(Repository.get().getRemoteInterface().queryDriverRecommendDriver(body));
    }

    /**
     * 绑定虚拟号码
     */
    public Flowable<String> bindPrivateNumber(String driverPhoneNumber, String userPhoneNumber,
                                              String orderId) {
        // The driver's phone number is passed in by the caller and not read from DriverCenter. All
        // three values are sent unchecked.
        HashMap<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("driverId", SecurePolicyStoreUtil.getDriverId(GlobalData.getContext()));
        dataMap.put("userPhoneNumber", userPhoneNumber);
        dataMap.put("driverPhoneNumber", driverPhoneNumber);
        dataMap.put("orderId", orderId);
        final String data = ObjectConvertUtil.object2Json(dataMap);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        return convert(Repository.get().getRemoteInterface().bindPrivateNumber(body));
    }

    /**
     * 服务器当前时间
     */
    public Flowable<String> currentTime() {
        // The body holds only the stored driver id, and the time comes back in the returned
        // string.
        HashMap<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("driverId", SecurePolicyStoreUtil.getDriverId(GlobalData.getContext()));
        final String data = ObjectConvertUtil.object2Json(dataMap);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        return convert(Repository.get().getRemoteInterface().currentTime(body));
    }


}
