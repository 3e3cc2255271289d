/*
 * Plain holder of string IDs for a push message: message, order, tutorial and trip.
 */
package com.drarolia.driver.push.bean;

public class PushTransBusinessParams {
    public String messageId;
    public String orderId;
    public String driverTutorialId;
    public String tripId;
}
