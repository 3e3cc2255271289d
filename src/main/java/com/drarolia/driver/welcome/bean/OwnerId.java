package com.drarolia.driver.welcome.bean;

import java.io.Serializable;

/**
 * This class indicates owner id
 */
public class OwnerId implements Serializable {
    // Department id
    public String deptId;

    // Organization id
    public String orgId;

    // Agent id
    public String agentId;

    // Channel id
    public String channelId;

    // Creator id
    public String creatorId;

    // Owner id
    public String ownerId;
}
