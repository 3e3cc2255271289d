/*
 * Holds process-wide static fields that code writes while running, plus constant code tables for
 * trips, orders, pay, audit and services. The mutable fields live only in memory: a new process
 * starts them at their initial values, or at null and 0 where none is given.
 */
package com.drarolia.driver.base.common;

public class UniqueValue {
    public static String singleBanmaClassJson;
    public static boolean driverSelectLocationBySelf = false;//司机自己选择地址行程参数
    public static String uploadDriverTripId = "";//用来判断是否为活程上传的行程ID
    public static String geTuiClientId;
    /**
     * Server time minus phone time, so server time is the phone's current millis plus this value.
     * For example, a phone reading 1000 with a server at 1500 stores 500.
     */
    public static long timeDifference;//用来获取时间差的 =服务器当前时间-手机当前时间
    public static final String SP_GRAB_TAG = "grab_order";
    public static final String HAS_NEW_ORDER_BY_TRIP_LIST = "has_new_order_by_trip_list";
    public static final String HAS_NEW_NO_TRIP_ORDER = "has_new_no_trip_order";//验证司机未绑定的订单
    public static final String HAS_NEW_WAIT_GRAB_ORDER = "has_new_wait_grab_order";//待抢单订单

    public interface REFRESH_PAGE {
        String NEW_ORDER_PAGE = "new_order_page";
    }

    /**
     * CREATED is 0, so a trip status cannot be tested as a bit and must be compared by equality.
     */
    public interface TripStatus {
        int CREATED = 0;//创建
        int RUNNING = 1;//活程
        int CANCELED = 2;//取消
        int FINISHED = 4;//结束
    }

    /**
     * Each value is a distinct power of two, so several can share one int as flags. For example,
     * COMMENT|REFUND is 1+4 = 5, and (5 & REFUND) != 0 is true.
     */
    public interface OrderPostStatus {
        int COMMENT = 1;//评论
        int PAY_FOR = 2;//代付
        int REFUND = 4;//退款
        int COMPLAINT = 8;//投诉
        int RECEIPT = 16;//发票
        int SETTLE_ACCOUNTS = 32;//结清
        int SUBSIDY = 64;//补贴
        int USER_TKS = 128;//用户提单
    }

    /**
     * 支付状态
     */
    public interface OrderPayStatus {
        int INITIAL = 1;// 初始未支付，拼车的时候使用
        int TO_BE_PAY = 2;// 支付中，还存在支付中的支付key，拼车的时候使用
        int PAID = 4;// 支付完成，拼车的时候使用
    }

    /**
     * 状态的定义
     */
    public interface OrderStatus {

        //订单创建
        long CREATED = 0x1;
        //公共状态相关, [4,1024)
        long VALIDATED = 0x40;

        //预付款
        long PRE_PRICED = 0x8;
        long PRE_PAYING = 0x8000;
        long PRE_PAID = 0x800000;

        // 匹配中
        long ASSIGNING = 256;
        //后付款完成
        long POST_PAID = 0x80_0000_0000L;
        long ASSIGNED = 0x8000;
        /**
         * Literals above 0x7FFF_FFFF, such as this one and SERVICE_FINISHED, need the L suffix.
         * Without it they would not compile as an int or would read as a negative int.
         */
        long POST_PRICED = 0x1_0000_0000L;
        long ASSIGNMENT_CONFIRMED = 0x4000;
        long POST_PAYING = 0x2_0000_0000L;
        long SERVICE_STARTED = 0x0100_0000;
        //服务结束
        long SERVICE_FINISHED = 0x8000_0000L;
        //完成, 取消
        long FINISHED = 0x0800_0000_0000_0000L;
        long CANCELLED = 0x0100_0000_0000_0000L;
    }

    public interface DriverAuditStatus {
        int AUDITING = 0;//待审核
        int PASS = 1;//通过
        int FAIL = 2;//不通过
    }

    /**
     * Like OrderPostStatus, these are powers of two, so several service types can be combined into
     * one int with bitwise OR.
     */
    public interface ServiceType {
        int INTERCITY_SPECIAL_LINE = 1;//城际专线
        int CHARTER = 2;//包车
        int EXPRESS_DELIVERY = 4;//快运
        int DOWNWIND = 8;//顺风
        int REPLACE_DRIVE = 16;//代驾
    }

    /**
     * Strings, not ints. The first two are the values for
     * UniqueKey.INTENT.INVITE_DRIVER_OR_USER_TYPE.
     */
    public interface INTENT {
        String INVITE_DRIVER = "1";//邀请车主/司机
        String INVITE_USER = "2";//邀请用户
        String ORDER_LIST_FORM_CURRENT_JOURNEY = "3";
        String ORDER_LIST_FORM_ALL_JOURNEY = "4";

    }
}
