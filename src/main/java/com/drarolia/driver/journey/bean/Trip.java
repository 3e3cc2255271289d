/*
 * Serializable record of one trip, held as public fields with no logic. It links line, driver,
 * vehicle, departure and arrival stations, price and order IDs with owner, timestamp, status and
 * audit beans. Dates are held as longs, and tickets as a total and a remaining count. Nothing here
 * keeps remainingTickets within totalTickets or checks that the dates are in order, so that falls
 * to the code that fills or reads the record.
 */
package com.drarolia.driver.journey.bean;

import com.drarolia.driver.welcome.bean.OwnerId;
import com.drarolia.driver.welcome.bean.Status;
import com.drarolia.driver.welcome.bean.TimeStamp;

import java.io.Serializable;
import java.util.List;

public class Trip implements Serializable{

    public String tripId;
    public String lineId;
    public int driverId;
    public String driverName;
    public String phoneNumber;
    public String plateNumber;
    public String orderAssignmentId;
    public String vehicleBrand;
    public int totalTickets;
    public int remainingTickets;
    public long departDate;
    public long realDepartDate;
    public long completeDate;
    public DepartStation departStation;
    public ArrivalStation arrivalStation;
    public int estimatedTime;
    public OwnerId ownerId;
    public TimeStamp timeStamp;
    public Status status;
    public Price price;
    public List<String> orders;
    public int orderCutOffMinute;
    public int serviceType;
    public int tripStatus;
    public String note;
    public AuditStatus auditStatus;
}
