/*
 * Data holder pairing a phone number with its product label, status, owner id and timestamp
 * objects.
 */
package com.drarolia.driver.home.bean;

import com.drarolia.driver.welcome.bean.OwnerId;
import com.drarolia.driver.welcome.bean.Status;
import com.drarolia.driver.welcome.bean.TimeStamp;

public class ServicePhoneResult {

    public String product;   //产品
    public Status status;
    public OwnerId ownerId;
    public String phoneNumber;
    public TimeStamp timeStamp;

}
