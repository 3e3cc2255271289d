/*
 * A Serializable record of order, driver, user and trip ids, with no behaviour.
 */
package com.drarolia.driver.base.bean;

import java.io.Serializable;

public class Invitation implements Serializable {

    public String orderId;
    public long driverId;
    public String userId;
    public long herUserId;
    public String tripId;
    public String inviteTripId;
}
