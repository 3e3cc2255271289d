package com.drarolia.driver.welcome.bean;

import java.io.Serializable;

/**
 * This class indicates time stamp
 */
public class TimeStamp implements Serializable {
    // Create date time stamp
    public long createDate;

    // Update date time stamp
    public long updateDate;
}
