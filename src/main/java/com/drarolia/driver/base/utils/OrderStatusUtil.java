/*
 * Turns a numeric order state into a display label, a label plus action-button text, or a hex
 * color by checking which half-open range the value falls into. All three methods use the same
 * range boundaries. In the 32768 to 8388608 range, the 0x4000 bit picks between two cases. A value
 * that matches no range keeps the method's starting default.
 */
package com.drarolia.driver.base.utils;

/**
 * 订单状态
 */
public class OrderStatusUtil {

    /**
     * 获取订单状态文字
     *
     * @param orderState 订单状态值
     */
    public static String orderStatus(long orderState) {
        String status = "已创建";
        // Ranges are checked in rising order and include their lower bound but not their upper
        // bound. Zero, negative values and values from 549755813888 up to 72057594037927936 match
        // nothing and return "已创建".
        if (1L <= orderState && orderState < 64L) {
            status = "已创建";
        } else if (64L <= orderState && orderState < 256L) {
            status = "未指派";
        } else if (256L <= orderState && orderState < 32768L) {
            status = "待支付";
        } else if (32768L <= orderState && orderState < 8388608L) {
            // For example, 49152 (32768 + 0x4000) has the bit set and gives "未支付", while 32768
            // gives "待确认".
            status = (orderState & 0x4000L) > 0 ? "未支付" : "待确认";
        } else if (8388608L <= orderState && orderState < 16777216L) {
            status = "待服务";
        } else if (16777216L <= orderState && orderState < 2147483648L) {
            status = "服务中";
        } else if (2147483648L <= orderState && orderState < 549755813888L) {
            status = "服务完成";
        } else if (72057594037927936L <= orderState && orderState < 576460752303423488L) {
            status = "已取消";
        }else if (576460752303423488L <= orderState) {
            status = "已完成";
        }
        return status;
    }


    /**
     * 获取订单状态文字
     *
     * @param orderState 订单状态值
     * @return [0]:状态  [1]:按钮文字
     */
    public static String[] orderStatusBtText(long orderState) {
        // Defaults kept by any branch that does not overwrite them. For example, 8388608 only sets
        // the label, so its button stays "联系乘客".
        String[] status = new String[2];
        status[0] = "已创建";
        status[1] = "联系乘客";

        if (orderState >= 1L && orderState < 64L) {
            status[1] = "查看订单";
            status[0] = "已创建";
        } else if (orderState >= 64L && orderState < 256L) {
            status[1] = "查看订单";
            status[0] = "未指派";

        } else if (orderState >= 256L && orderState < 32768L) {
            status[1] = "查看订单";
            status[0] = "待支付";
        } else if (orderState >= 32768L && orderState < 8388608L) {
            // With the 0x4000 bit set, only the label changes and the button keeps "联系乘客".
            if ((orderState & 0x4000L) > 0) {
                status[0] = "未支付";
            } else {
                status[1] = "查看订单";
                status[0] = "待确认";
            }

        } else if (orderState >= 8388608L && orderState < 16777216L) {
            status[0] = "待服务";
        } else if (orderState >= 16777216L && orderState < 2147483648L) {  // 服务中
            status[0] = "服务中";
            status[1] = "去送达";
        } else if (orderState >= 2147483648L && orderState < 549755813888L) {
            status[0] = "服务完成";
            status[1] = "去确认";
        } else {
            // Every remaining value lands in this branch, including zero, negatives and the gap
            // between 549755813888 and 72057594037927936. Those keep the "已创建" label but still get
            // "查看订单" as the button.
            if (orderState >= 72057594037927936L && orderState < 576460752303423488L) {
                status[0] = "已取消";
            } else if (orderState >= 576460752303423488L) {
                status[0] = "已完成";
            }
            status[1] = "查看订单";
        }
        return status;
    }


    /**
     * 获取订单状态文字颜色
     */
    public static String orderStatusTextColor(long orderState) {
        String color = "#0000FF";
        // The first two ranges are adjacent, so together they cover 1 up to 256.
        if ((orderState >= 1L && orderState < 64L)
                || (orderState >= 64L && orderState < 256L)) { // 已创建、未指派
            color = "#A9A9A9";
        } else if (orderState >= 256L && orderState < 32768L) { // 待支付
            color = "#ff0000";
        } else if (orderState >= 32768L && orderState < 8388608L) {
            // This matches the label logic: without the 0x4000 bit the state is "待确认" (orange);
            // with it the state is "未支付" (red).
            if ((orderState & 0x4000L) <= 0) {
                color = "#FFA500";
            } else {
                color = "#ff0000";
            }
        } else if ((orderState >= 8388608L && orderState < 16777216L)
                || (orderState >= 16777216L && orderState < 2147483648L)) {        //  待服务、服务中
            color = "#0000FF";
        } else if (orderState >= 2147483648L && orderState < 549755813888L) {        //  服务完成
            color = "#ff0000";
        } else if ((orderState >= 72057594037927936L && orderState < 576460752303423488L)
                ||  (orderState < 576460752303423488L)) {
            color = "#A9A9A9";
        } else {
            color = "#00FF7F";
        }

        return color;
    }

}
