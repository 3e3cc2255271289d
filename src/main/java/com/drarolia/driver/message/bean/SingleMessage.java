/*
 * Plain data holder for one message: title and content text, a ranking, and creation time, owner
 * and status objects.
 */
package com.drarolia.driver.message.bean;

import com.drarolia.driver.welcome.bean.OwnerId;
import com.drarolia.driver.welcome.bean.Status;
import com.drarolia.driver.welcome.bean.TimeStamp;

public class SingleMessage {

    public String content;
    public String title;
    public int ranking;
    public TimeStamp timeStamp;
    public OwnerId ownerId;
    public Status status;


}
