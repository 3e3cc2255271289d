/*
 * Declares the app's HTTP API for Retrofit. Every method is a POST that sends the caller's
 * RequestBody as JSON and returns the raw ResponseBody in a Flowable, leaving parsing to the
 * caller; the request is made when that Flowable is subscribed. Repository builds the
 * implementation with its base URL, and each path is resolved against it. By path, the routes fall
 * into driver account and login, trip location, QR codes, payments, the order center, lines and
 * trips, operations content, referral statistics and update checks.
 */
package com.drarolia.driver.base.net;

import io.reactivex.Flowable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface RemoteServiceInterface {

    /**
     * The first four routes cover the account: requesting an SMS code, logging in, resetting and
     * updating a password; the request contents are all built by the caller.
     */
    @Headers("Content-type: application/json") @POST("api1/banma/driver/requestSmsCode") Flowable<ResponseBody> requestSmsCode(@Body RequestBody requestBody);

    @Headers("Content-type: application/json") @POST("api1/banma/driver/login") Flowable<ResponseBody> login(@Body RequestBody requestBody);

    @Headers("Content-type: application/json") @POST("api1/banma/driver/resetPassword") Flowable<ResponseBody> resetPassword(@Body RequestBody requestBody);

    @Headers("Content-type: application/json") @POST("api1/banma/driver/updatePassword") Flowable<ResponseBody> updatePassword(@Body RequestBody requestBody);

    /**
     * The Java name differs from the path: this method posts to submitTrip under the lbs section.
     */
    @Headers("Content-type: application/json") @POST("api1/banma/lbs/driver/submitTrip") Flowable<ResponseBody> uploadTripIdDriverLocation(@Body RequestBody requestBody);

    /**
     * There are two QR routes, createQrCode4Driver and createMPCode4Driver; each returns a raw
     * body that the caller decodes.
     */
    @Headers("Content-type: application/json") @POST("api1/banma/qrcode/createQrCode4Driver") Flowable<ResponseBody> createQrCode4Driver(@Body RequestBody requestBody);

    @Headers("Content-type: application/json") @POST("api1/banma/qrcode/createMPCode4Driver") Flowable<ResponseBody> createMPCode4Driver(@Body RequestBody requestBody);

    @Headers("Content-type: application/json") @POST("api1/banma/driver/getBankAccount") Flowable<ResponseBody> getBankAccount(@Body RequestBody requestBody);

    @Headers("Content-type: application/json") @POST("api1/banma/driver/submitBankAccount") Flowable<ResponseBody> submitBankAccount(@Body RequestBody requestBody);

    @Headers("Content-type: application/json") @POST("api1/banma/driver/getDriver") Flowable<ResponseBody> getDriver(@Body RequestBody requestBody);

    /**
     * The method name and path differ here: getDriverExamine posts to driver/getApplication.
     */
    @Headers("Content-type: application/json") @POST("api1/banma/driver/getApplication") Flowable<ResponseBody> getDriverExamine(@Body RequestBody requestBody);

    @Headers("Content-type: application/json") @POST("api1/banma/driver/submitPushId") Flowable<ResponseBody> submitPushId(@Body RequestBody requestBody);

    @Headers("Content-type: application/json") @POST("api1/banma/common/currentTime") Flowable<ResponseBody> currentTime(@Body RequestBody requestBody);

    @Headers("Content-type: application/json") @POST("api1/banma/driver/logout") Flowable<ResponseBody> logout(@Body RequestBody requestBody);

    /**
     * Payment preparation comes in four routes under pay/driver: wx and ali, each as a plain
     * prepare-pay or a QrCode variant.
     */
    @Headers("Content-type: application/json") @POST("api1/banma/pay/driver/wxPreparePay") Flowable<ResponseBody> wxPreparePay(@Body RequestBody requestBody);

    @Headers("Content-type: application/json") @POST("api1/banma/pay/driver/aliPreparePay") Flowable<ResponseBody> aliPreparePay(@Body RequestBody requestBody);

    @Headers("Content-type: application/json") @POST("api1/banma/pay/driver/aliPrepareQrCode") Flowable<ResponseBody> aliPrepareQrCode(@Body RequestBody requestBody);

    @Headers("Content-type: application/json") @POST("api1/banma/pay/driver/wxPrepareQrCode") Flowable<ResponseBody> wxPrepareQrCode(@Body RequestBody requestBody);

    /**
     * Statistics and order queries for the driver sit under order/center/driver, while order
     * actions such as grabOrder and beginOrderService sit one level up under order/center.
     */
    @Headers("Content-type: application/json") @POST("api1/banma/order/center/driver/getTodayOrderCount") Flowable<ResponseBody> getTodayOrderCount(@Body RequestBody requestBody);

    @Headers("Content-type: application/json") @POST("api1/banma/order/center/driver/getTodayDriverIncome") Flowable<ResponseBody> getTodayDriverIncome(@Body RequestBody requestBody);

    @Headers("Content-type: application/json") @POST("api1/banma/order/center/driver/getMonthDriverIncome") Flowable<ResponseBody> getMonthDriverIncome(@Body RequestBody requestBody);

    @Headers("Content-type: application/json") @POST("api1/banma/order/center/driver/queryUnfinishedOrder") Flowable<ResponseBody> queryUnfinishedOrder(@Body RequestBody requestBody);

    @Headers("Content-type: application/json") @POST("api1/banma/order/center/driver/queryCompleteOrder") Flowable<ResponseBody> queryCompleteOrder(@Body RequestBody requestBody);

    @Headers("Content-type: application/json") @POST("api1/banma/order/center/driver/queryUnassignedOrder") Flowable<ResponseBody> queryUnassignedOrder(@Body RequestBody requestBody);

    @Headers("Content-type: application/json") @POST("api1/banma/order/center/driver/issuedOrderInvitation") Flowable<ResponseBody> issuedOrderInvitation(@Body RequestBody requestBody);

    @Headers("Content-type: application/json") @POST("api1/banma/order/center/driver/receivedTripInvitation") Flowable<ResponseBody> receivedTripInvitation(@Body RequestBody requestBody);

    @Headers("Content-type: application/json") @POST("api1/banma/order/center/confrimOrderAssignment") Flowable<ResponseBody> confirmOrderAssignment(@Body RequestBody requestBody);

    @Headers("Content-type: application/json") @POST("api1/banma/order/center/grabOrder") Flowable<ResponseBody> grabOrder(@Body RequestBody requestBody);

    @Headers("Content-type: application/json") @POST("api1/banma/order/center/grabOrderOnly") Flowable<ResponseBody> grabOrderOnly(@Body RequestBody requestBody);

    @Deprecated @Headers("Content-type: application/json") @POST("api1/banma/order/center/driver/inviteOrder") Flowable<ResponseBody> inviteOrder(@Body RequestBody requestBody);

    @Headers("Content-type: application/json") @POST("api1/banma/order/center/beginOrderService") Flowable<ResponseBody> beginOrderService(@Body RequestBody requestBody);

    @Headers("Content-type: application/json") @POST("api1/banma/order/center/finishOrderService") Flowable<ResponseBody> finishOrderService(@Body RequestBody requestBody);

    @Headers("Content-type: application/json") @POST("api1/banma/order/center/getOrder") Flowable<ResponseBody> getOrder(@Body RequestBody requestBody);

    /**
     * This header is spelled Content-Type rather than Content-type; HTTP header names are
     * case-insensitive, so it has the same effect as the others.
     */
    @Headers("Content-Type: application/json") @POST("api1/banma/driver/requestTempAccessToken") Flowable<ResponseBody> requestTempAccessToken(@Body RequestBody requestBody);

    @Headers("Content-type: application/json") @POST("api1/banma/driver/refreshAccessToken") Flowable<ResponseBody> refreshAccessToken(@Body RequestBody requestBody);

    /**
     * Order creation has three routes, createOrder2TripByDriver, createOrderByDriver and
     * createTripWithOrder; they share one signature, so only the method chosen decides which route
     * a caller hits.
     */
    @Headers("Content-type: application/json") @POST("api1/banma/order/center/createOrder2TripByDriver") Flowable<ResponseBody> createOrder2TripByDriver(@Body RequestBody requestBody);

    @Headers("Content-type: application/json") @POST("api1/banma/order/center/driver/queryMatchedRideOrder") Flowable<ResponseBody> queryMatchedRideOrder(@Body RequestBody requestBody);

    @Headers("Content-type: application/json") @POST("api1/banma/order/center/driver/queryOrder") Flowable<ResponseBody> queryOrder(@Body RequestBody requestBody);

    @Headers("Content-type: application/json") @POST("api1/banma/order/center/createOrderByDriver") Flowable<ResponseBody> createOrderByDriver(@Body RequestBody requestBody);

    /**
     * queryEnabledOperatingCity sits under operation, outside the saas prefix that the popup,
     * service-phone and tutorial routes use.
     */
    @Headers("Content-type: application/json") @POST("api1/banma/operation/queryEnabledOperatingCity") Flowable<ResponseBody> queryEnabledOperatingCity(@Body RequestBody requestBody);

    @Headers("Content-type: application/json") @POST("api1/banma/line/driver/queryMyEffectiveLine") Flowable<ResponseBody> queryMyEffectiveLine(@Body RequestBody requestBody);

    @Headers("Content-type: application/json") @POST("api1/banma/order/center/createTripWithOrder") Flowable<ResponseBody> createTripWithOrder(@Body RequestBody requestBody);

    @Headers("Content-type: application/json") @POST("api1/banma/order/center/driver/getTodayAvailableTrip") Flowable<ResponseBody> getTodayAvailableTrip(@Body RequestBody requestBody);

    @Headers("Content-type: application/json") @POST("api1/banma/order/center/setOrderExtraCharge") Flowable<ResponseBody> setOrderExtraCharge(@Body RequestBody requestBody);

    /**
     * A path with a leading slash is resolved from the host root instead of from the base URL's
     * path; with Repository's default base URL, which ends at the host, it reaches the same place
     * as the paths without a slash.
     */
    @Headers("Content-type: application/json") @POST("/api1/banma/line/getLine") Flowable<ResponseBody> getLine(@Body RequestBody requestBody);

    @Headers("Content-type: application/json") @POST("api1/banma/line/driver/trip/queryDriverTrip") Flowable<ResponseBody> queryDriverTrip(@Body RequestBody requestBody);

    @Headers("Content-type: application/json") @POST("api1/banma/phone/bindPrivateNumber") Flowable<ResponseBody> bindPrivateNumber(@Body RequestBody requestBody);

    @Headers("Content-type: application/json") @POST("api1/banma/saas/banner/driver/getEffectivePopup") Flowable<ResponseBody> getEffectivePopup(@Body RequestBody requestBody);

    @Headers("Content-type: application/json") @POST("api1/banma/saas/operation/driver/getEffectiveServicePhone") Flowable<ResponseBody> getEffectiveServicePhone(@Body RequestBody requestBody);

    /**
     * getBanmaClass posts to saas/operation/queryEnabledDriverTutorial; the Java name does not
     * follow the path.
     */
    @Headers("Content-type: application/json") @POST("api1/banma/saas/operation/queryEnabledDriverTutorial") Flowable<ResponseBody> getBanmaClass(@Body RequestBody requestBody);

    /**
     * Referral statistics live under census/driver: two summary queries, then detail,
     * completed-order and registration breakdowns for recommended drivers and users.
     */
    @Headers("Content-type: application/json") @POST("api1/banma/census/driver/queryDriverRecommendDriver") Flowable<ResponseBody> queryDriverRecommendDriver(@Body RequestBody requestBody);

    @Headers("Content-type: application/json") @POST("api1/banma/census/driver/queryDriverRecommendUsers") Flowable<ResponseBody> queryDriverRecommendUsers(@Body RequestBody requestBody);

    /**
     * These census detail routes also start with a slash and resolve from the host root.
     */
    @Headers("Content-type: application/json") @POST("/api1/banma/census/driver/queryRecommendDriversDetails") Flowable<ResponseBody> queryRecommendDriversDetails(@Body RequestBody requestBody);

    /**
     * The annotations and signature are split over two lines only for length; the declaration has
     * the same shape as the others.
     */
    @Headers("Content-type: application/json") @POST("/api1/banma/census/driver/queryRecommendDriversCompleteOrderDetails")
    Flowable<ResponseBody> queryRecommendDriversCompleteOrderDetails(@Body RequestBody requestBody);

    @Headers("Content-type: application/json") @POST("/api1/banma/census/driver/queryRecommendUsersDetails") Flowable<ResponseBody> queryRecommendUsersDetails(@Body RequestBody requestBody);

    @Headers("Content-type: application/json") @POST("/api1/banma/census/driver/queryRecommendUsersCompleteOrderDetails")
    Flowable<ResponseBody> queryRecommendUsersCompleteOrderDetails(@Body RequestBody requestBody);

    @Headers("Content-type: application/json") @POST("/api1/banma/census/driver/queryRecommendDriversRegisterDetails") Flowable<ResponseBody> queryRecommendDriversRegisterDetails(@Body RequestBody requestBody);

    @Headers("Content-type: application/json") @POST("/api1/banma/census/driver/queryRecommendUsersRegisterDetails") Flowable<ResponseBody> queryRecommendUsersRegisterDetails(@Body RequestBody requestBody);

    /**
     * Trip management lives under line/driver/trip: query, create, get, start, cancel, finish and
     * fetch the current trip; queryMyDispatching sits apart under line/dispatching.
     */
    @Headers("Content-type: application/json") @POST("api1/banma/line/driver/queryMyEffectiveLineToGrabOrder") Flowable<ResponseBody> queryMyEffectiveLineToGrabOrder(@Body RequestBody requestBody);

    @Headers("Content-type: application/json") @POST("api1/banma/line/driver/trip/queryDriverUnfinishedTrip") Flowable<ResponseBody> queryDriverUnfinishedTrip(@Body RequestBody requestBody);

    @Headers("Content-type: application/json") @POST("api1/banma/line/driver/trip/createTrip") Flowable<ResponseBody> createTrip(@Body RequestBody requestBody);

    @Headers("Content-type: application/json") @POST("api1/banma/line/driver/trip/getTrip") Flowable<ResponseBody> getTrip(@Body RequestBody requestBody);

    @Headers("Content-type: application/json") @POST("api1/banma/line/driver/trip/startTrip") Flowable<ResponseBody> startTrip(@Body RequestBody requestBody);

    @Headers("Content-type: application/json") @POST("api1/banma/line/driver/trip/cancelTrip") Flowable<ResponseBody> cancelTrip(@Body RequestBody requestBody);

    @Headers("Content-type: application/json") @POST("api1/banma/line/dispatching/queryMyDispatching") Flowable<ResponseBody> queryMyDispatching(@Body RequestBody requestBody);

    @Headers("Content-type: application/json") @POST("api1/banma/line/driver/trip/getCurrentTrip") Flowable<ResponseBody> getCurrentTrip(@Body RequestBody requestBody);

    @Headers("Content-type: application/json") @POST("api1/banma/line/driver/trip/finishTrip") Flowable<ResponseBody> finishTrip(@Body RequestBody requestBody);

    /**
     * checkVersion posts to update/checkUpdate, again with a name that differs from its path.
     */
    @Headers("Content-type: application/json") @POST("api1/banma/update/checkUpdate") Flowable<ResponseBody> checkVersion(@Body RequestBody requestBody);
}
