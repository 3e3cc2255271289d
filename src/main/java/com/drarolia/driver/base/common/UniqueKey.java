/*
 * Central names for preference keys, intent extra keys, message tags and request codes, grouped by
 * nested interface. Fields declared inside an interface are implicitly public static final, so
 * every entry is a constant shared across the app. Sender and receiver must use the same constant
 * for a value to be found.
 */
package com.drarolia.driver.base.common;

public class UniqueKey {

    public static final String SERVICE_PHONE = "service_phone";
    public static final String OS = "Android";
    /**
     * DriverCenter.clearDriverInfo passes this key along with a name built from "driverId_" and
     * the current driver id, then writes an empty value, so the client id is kept per driver.
     */
    public static final String PUSH_CLIENT_ID = "push_client_id";
    /**
     * Preference key under which DriverCenter reads the driver as JSON. An empty value there makes
     * getDriver create a blank Driver.
     */
    public static final String DRIVER = "driver_info_key";
    public static final String DRIVER_INFO_COMPLETE = "driver_info_complete";
    public static final String DRIVER_AUDIT_STATUS = "driver_audit_status";
    public static final String IS_ENTERED_APP_BEFORE = "is_entered_app_before";
    public static final String IMEI = "imei";//手机唯一标识
    public static final String NEW_ORDER_LIST_JSON = "new_order_list_json";//新订单列表
    public static final String COMMONLY_USE_JOURNEY_LIST_JSON = "commonly_use_journey_list_json";//常用行程列表
    public static final String APP_HAS_NEW_VERSION = "app_has_new_version";
    public static final String APP_UPDATE_TIME = "app_update_time";
    public static final String EFFECTIVE_POPUP_RESULT_JSON = "effective_popup_result_json";//用户首页有效弹窗

    public interface DIR {
        String APP_DOWNLOAD_DIR = "Download";
    }

    /**
     * Numeric pay methods; INTENT.PAP_TYPE notes 1 as Alipay and 2 as WeChat.
     */
    public interface PAY_TYPE {
        int ALI_QR_CODE = 1;
        int WX_QR_CODE = 2;
    }

    /**
     * Outcome codes carried under INTENT.PAY_STATUS: cancel is 0, success 1, and error is the only
     * negative value.
     */
    public interface PAY_STATUS {
        int PAY_CANCEL = 0;
        int PAY_SUCCESS = 1;
        int PAY_ERROR = -1;
    }

    public interface INVITE_DRIVER_OR_USER {
        String MP_CODE_IMG_URL = "mpCodeImgUrl";
        String QR_CODE_IMG_URL = "qrCodeImgUrl";
    }

    /**
     * 不要用结尾有没有加s来区别
     */
    public interface MESSAGE_TAG {

        String APP_DOWNLOAD_STATUS = "app_download_status";
        String APP_DOWNLOAD_URL = "app_download_url";
        String REFRESH_PAGE = "refresh_page";
        String RECEIVING_ORDER_DIALOG = "receiving_order_dialog";//收徒弟页面收到订单的推送
        //查找出发地目的地页面
        String CURRENT_LOCATION_NAME = "current_location_name";
        String SELECT_LOCATION_NAME = "select_location_name";
        //全局抢单 信鸽 推送
        String GLOBAL_SNATCH_ORDER_DIALOG = "global_snatch_order_dialog";
        String GLOBAL_SNATCH_ORDER_DIALOG_BY_ORDER_ID = "global_snatch_order_dialog_by_order_id";
    }

    public interface INTENT {

        String ORDER_LIST_FROM = "orderListFrom";//订单列表从哪里来
        String ORDER_INFO = "orderInfo";
        String TRIP_INFO = "trip_info";
        String JOURNEY_INFO = "journeyInfo";
        String JOURNEY_INFO_POSITION = "journeyInfoPosition";
        String DRIVER = "driverBean";
        String DEPART_STATION = "departStation";
        String DEPART_DATE = "departDate";
        String ARRIVAL_STATION = "arrivalStation";
        String TRIP_STATUS = "tripStatus";
        String ORDER_ID = "orderId";
        String TRIP_ID = "tripId";//行程ID
        String ORDER_ASSIGNMENT_ID = "orderAssignmentId";
        String LOCATION_FROM_MAP = "locationFromMap";//地图里面的出发地或者目的地信息
        String MESSAGE_TITLE = "messageTitle";//消息标题
        String MESSAGE_CONTENT = "messageContent";//消息内容
        /**
         * The extra's name is "payType" even though the constant is spelled PAP_TYPE; its value is
         * one of the PAY_TYPE codes.
         */
        String PAP_TYPE = "payType";//支付方式 1：支付宝 2：微信
        String PAY_STATUS = "payStatus";//支付状态
        /**
         * Per the comment, 1 is invite driver and 2 is invite user. These match the strings
         * UniqueValue.INTENT.INVITE_DRIVER "1" and INVITE_USER "2".
         */
        String INVITE_DRIVER_OR_USER_TYPE = "inviteDriverOrUserType";//邀请的类型 1：邀请车主/司机 2：邀请用户
        String PAY_QR_CODE = "pay_qr_code";
        String BANMA_CLASS_TITLE = "banmaClassTitle";//班马课堂标题
        String BANMA_CLASS_CONTENT = "banmaClassContent";//班马课堂内容
        String IS_RECOMMEND_DRIVER = "is_recommend_driver";//是否推荐司机
        String IS_OUT_OF_RANGE_POLYGON = "is_out_Of_range_polygon";//是否出城多边形
        String OUT_OF_RANGE_CHARGE_POLYGON = "out_Of_range_charge_info_polygon";//出城多边形对象
        String OUT_OF_RANGE_CHARGE = "out_Of_range_charge_info";//出城对象
        String LINE_ID = "lineId";//线路ID，发布行程用
        String STATION_INFO = "station_info";//由于开放行程，起终点的乘车点的城市code，发布行程用
        String RECOMMEND_DETAIL_FROM = "recommend_detail_from";//推荐详情从哪里来
        String IS_CREATE_TRIP = "is_create_trip";//是否创建行程来的
        String REISSUE_TRIP = "reissue_trip";//创建行程来的推单
        String LONGITUDE = "longitude";//经度
        String LATITUDE = "latitude";//纬度
        String IS_ADD_ORDER_TO_TRIP = "is_add_order_to_trip";//如果是来自行程里面列表的+号,（包括选择乘客，乘客详情列表），会影响完成按钮
    }

    /**
     * Each value must stay distinct from every other, so a returned request can be matched to the
     * screen that made it. Adding a code that repeats an existing number would send its result to
     * the wrong handler.
     */
    public interface REQUESTCODE {

        int UNKNOWN_APP_SOURCES_AGREE = 10012;

        int APP_UPDATE_READ_WRITE_EXTERNAL_STORAGE = 1;
        int APP_UPDATE_INSTALL_PACKAGES = 2;
        int EDIT_DOWNWIND_JOURNEY_CHOOSE_FROM_LOCATION = 0X82;//选择出发地
        int EDIT_DOWNWIND_JOURNEY_CHOOSE_TO_LOCATION = 0X83;//选择目的地
        int HISTORY_DOWNWIND_JOURNEY_LIST_TO_DETAIL = 0X84;//历史行程列表到行程详情
        int DEPART_CHOOSE_FROM_LOCATION = 0X85;//选择出发地
        int ARRIVAL_CHOOSE_TO_LOCATION = 0X86;//选择目的地
        int WEBVIEW_PHOTO_CHOOSER = 0X80;
        int WEBVIEW_CAMERA_CHOOSER = 0X81;
        int WEBVIEW_ASK_CAMERA = 0X6f;
    }

    public interface RESULTCODE {

    }

    /**
     * Extra keys read by the web view screen. Per the comment, FUNCTION takes "view" to only
     * display a page or "upload" when the page must upload.
     */
    public interface WEBVIEW_EXTRAKEY {

        String TITLE = "title";//活动名称ActivityName
        String FLAG = "flag";
        String ADVERTISEMENT_FLAG = "advertisement_flag";
        String FROM = "from";//从哪里来
        String FUNCTION = "function";//提供怎样的功能（view:直接查看，upload:需要上传）
        String URL = "url";
    }

}
