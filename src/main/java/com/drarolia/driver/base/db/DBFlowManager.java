/*
 * Wraps DBFlow access for cached orders stored as OrderDBModel rows. initFlowDB must run before
 * any query or save. saveOrder copies a network Order into a row, and the query and delete methods
 * split rows by comparing endDate with the current time in milliseconds.
 */
package com.drarolia.driver.base.db;

import android.content.Context;

import com.drarolia.driver.base.bean.Order;
import com.drarolia.driver.base.db.model.OrderDBModel;
import com.drarolia.driver.base.db.model.OrderDBModel_Table;
import com.raizlabs.android.dbflow.config.FlowLog;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.Date;
import java.util.List;

/**
 * 数据库控制类
 */
public class DBFlowManager {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private volatile static DBFlowManager instance;

    private DBFlowManager() {

    }

    public static DBFlowManager getInstance() {
        if (instance == null) {
            synchronized (DBFlowManager.class) {
                if (instance == null) {
                    instance = new DBFlowManager();
                }
            }
        }
        return instance;
    }


    /**
     * Initializes FlowManager with the application context and sets DBFlow logging to its most
     * verbose level.
     */
    public void initFlowDB(Context context) {
        FlowManager.init(context.getApplicationContext());
        FlowLog.setMinimumLoggingLevel(FlowLog.Level.V);
    }

    public List<OrderDBModel> queryOrderToBeReceivedList() {
        // Returns rows whose endDate is later than now. For example, an order ending at now plus
        // 60000 ms is returned, while one that ended a second ago is not.
        return SQLite.select().from(OrderDBModel.class).where(OrderDBModel_Table.endDate.greaterThan(new Date().getTime())).queryList();
    }

    public void deleteOrderToBeReceivedByOutmoded() {
        // Removes rows whose endDate is before now; a row ending exactly at now is neither
        // returned by the query above nor deleted here.
        Delete.table(OrderDBModel.class, OrderDBModel_Table.endDate.lessThan(new Date().getTime()));
    }

    public void deleteOrderByOrderID(String orderId) {
        // Removes at most one row, because orderId is the primary key; an unknown id deletes
        // nothing.
        SQLite.delete(OrderDBModel.class)
                .where(OrderDBModel_Table.orderId.eq(orderId))
                .execute();
    }

    public void saveOrder(Order order) {
        // Only the fields copied below are set. The rest, such as userId, driverId and the lat/lng
        // pairs, keep their Java defaults of 0, null or false.
        OrderDBModel orderDBModel = new OrderDBModel();
        orderDBModel.orderId = order.orderId;
        orderDBModel.tripId = order.tripId;
        orderDBModel.serviceType = order.serviceType;
        orderDBModel.departCityCode = order.departCityCode;
        orderDBModel.children = order.children;
        orderDBModel.adults = order.adults;
        orderDBModel.startDate = order.startDate;
        orderDBModel.endDate = order.endDate;
        orderDBModel.departPhone = order.departPhone;
        orderDBModel.departStationName = order.departStationName;
        orderDBModel.departAddress = order.departAddress;
        orderDBModel.arrivalStationName = order.arrivalStationName;
        orderDBModel.arrivalAddress = order.arrivalAddress;
        orderDBModel.prePayAmount = order.prePayAmount;
        orderDBModel.postPayAmount = order.postPayAmount;
        orderDBModel.postStatus = order.postStatus;
        orderDBModel.status = order.status;
        orderDBModel.prePay = order.prePay;
        orderDBModel.vehicleSeats = order.vehicleSeats;
        orderDBModel.lineName = order.lineName;
        orderDBModel.driverShare = order.driverShare;
        orderDBModel.basicCharge = order.basicCharge;
        orderDBModel.basicPrice = order.basicPrice;
        orderDBModel.arrivalOutOfRangeCharge = order.arrivalOutOfRangeCharge;
        orderDBModel.departOutOfRangeCharge = order.departOutOfRangeCharge;
        orderDBModel.note = order.note;

        // DBFlow save inserts or updates by primary key, so an order with an existing orderId
        // replaces that row.
        orderDBModel.save();
    }

}
