/*
 * Optional ids that a push message carries for the business action it refers to.
 */
package com.drarolia.driver.base.bean.push;

/**
 * 消息业务参数
 */

public class PushTransBusinessParams {
    public String messageId;
    public String tripId;
    public String orderId;
    public String driverTutorialId;
    public String inviteTripId;
}
