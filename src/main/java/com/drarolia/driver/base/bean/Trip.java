/*
 * A Serializable holder for one trip: its line, driver, schedule, stations, tickets, price, status
 * and linked orders, with no behaviour. The departure and arrival ends each use a Station, and the
 * fare uses a Price.
 */
package com.drarolia.driver.base.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 班次信息bean
 */

public class Trip implements Serializable {

    public String tripId;
    public String lineId;
    public String lineName;
    public int driverId;
    public String driverName;
    public long startDate;
    public long endDate;
    public Station departStation;
    public Station arrivalStation;
    public String note;
    public int totalTickets;  //总票数
    public int remainingTickets; //剩余票数
    public String phoneNumber;
    public int estimatedTime;
    public Price price;
    public int serviceType; //服务类别
    public int tripStatus;  //班次状态
    /**
     * Either collection may be null if the source data leaves it out; nothing here fills them in.
     */
    public Map<String, String> orderMap;
    public List<String> orders;
    public int serviceTypeMask; //订阅订单到当前班次时的紧急程度
    public long departDate; //订阅订单到当前班次时的上车时间
    public long realDepartDate;//实际上车时间
    public long completeDate;
    public String orderAssignmentId;
    public String vehicleBrand;
    public String plateNumber;
    public int orderCutOffMinute;

}
