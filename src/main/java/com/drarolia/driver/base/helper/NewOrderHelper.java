/*
 * Keeps a per-driver list of new orders as one JSON string in shared preferences, stored under the
 * name "driverId_" plus the current driver id and the key "new_order_list_json". Reading decodes
 * that string and, when nothing is stored, first writes an empty list. Saving decodes the list,
 * puts the order at the front and writes the whole list back. Pruning reads the list, keeps orders
 * updated within fifteen minutes and writes the survivors back. Every method looks up the driver
 * id afresh, so a different driver id means a different store.
 */
package com.drarolia.driver.base.helper;

import android.content.Context;
import android.text.TextUtils;

import com.drarolia.driver.base.bean.Order;
import com.drarolia.driver.base.utils.ObjectConvertUtil;
import com.drarolia.driver.base.utils.SharePreferenceUtil;
import com.drarolia.driver.base.utils.StringUtil;
import com.drarolia.driver.framework.securty.SecurePolicyStoreUtil;

import java.util.ArrayList;
import java.util.List;

public class NewOrderHelper {

    //15分钟过期
    private static final long TIME_OUT = 15 * 60 * 1000;

    public static List<Order> getNewOrderListFromLocal(Context context) {
        String orderListJson = SharePreferenceUtil.getString(context, "driverId_" + SecurePolicyStoreUtil.getDriverId(context), "new_order_list_json");
        if (StringUtil.isEmpty(orderListJson)) {
            List<Order> orderList = new ArrayList<>();
            String listJson = ObjectConvertUtil.object2Json(orderList);
            SharePreferenceUtil.setString(context, "driverId_" + SecurePolicyStoreUtil.getDriverId(context), "new_order_list_json", listJson);
            return orderList;
        } else {
            List<Order> list = ObjectConvertUtil.json2List(orderListJson, Order.class);
            return list;
        }
    }

    public static void saveNewOrderToLocal(Context context, Order order) {
        String orderListJson = SharePreferenceUtil.getString(context, "driverId_" + SecurePolicyStoreUtil.getDriverId(context), "new_order_list_json");
        List<Order> orderList;
        if (StringUtil.isEmpty(orderListJson)) {
            orderList = new ArrayList<>();
            String listJson = ObjectConvertUtil.object2Json(orderList);
            orderList = ObjectConvertUtil.json2List(listJson, Order.class);
        } else {
            orderList = ObjectConvertUtil.json2List(orderListJson, Order.class);
        }
        // The newest order goes to index 0; nothing checks for an existing entry with the same
        // orderId, so saving one twice stores two copies.
        orderList.add(0, order);
        String json = ObjectConvertUtil.object2Json(orderList);
        SharePreferenceUtil.setString(context, "driverId_" + SecurePolicyStoreUtil.getDriverId(context), "new_order_list_json", json);
    }

    public static void deleteTimeOutOrderAndSaveToLocal(Context context) {
        List<Order> orderList = getNewOrderListFromLocal(context);
        List<Order> filterList = filterNewOrderList(orderList);
        String listJson = ObjectConvertUtil.object2Json(filterList);
        SharePreferenceUtil.setString(context, "driverId_" + SecurePolicyStoreUtil.getDriverId(context), "new_order_list_json", listJson);
    }

    private static List<Order> filterNewOrderList(List<Order> orderList) {
        List<Order> retOrderList = new ArrayList<>();
        for (int i = 0; i < orderList.size(); i++) {
            // An order is kept when its age is at most TIME_OUT: one updated 900000 ms ago stays,
            // one updated 900001 ms ago is dropped, and an updateDate in the future gives a
            // negative age and is kept.
            if (System.currentTimeMillis() - orderList.get(i).updateDate <= TIME_OUT) {
                retOrderList.add(orderList.get(i));
            }
        }
        return retOrderList;
    }

    private static int findPositionByOrderId(Context context, String orderId) {
        List<Order> orderList = getNewOrderListFromLocal(context);
        for (int i = 0; i < orderList.size(); i++) {
            // TextUtils.equals also matches when both ids are null; the first match wins, and -1
            // means no order matched.
            if (TextUtils.equals(orderId, orderList.get(i).orderId)) {
                return i;
            }
        }
        return -1;
    }
}
