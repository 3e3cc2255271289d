package com.drarolia.driver.welcome.bean;

import java.io.Serializable;

/**
 * This class indicates status
 */
public class Status implements Serializable {
    // Start date
    public long beginDate;

    // Expire date
    public long expireDate;

    // Is enable
    public boolean enabled;
}
