/*
 * One class entry as listed by BanmaClassAdapter, which shows its title and timeStamp.createDate.
 */
package com.drarolia.driver.person.bean;

import com.drarolia.driver.welcome.bean.OwnerId;
import com.drarolia.driver.welcome.bean.Status;
import com.drarolia.driver.welcome.bean.TimeStamp;

public class SingleBanmaClass {
    public String content;
    public int contentType;
    public OwnerId ownerId;
    /**
     * 业务类型:0无类型,1积分规则,2信息页,3H5页面
     */
    public int type;
    public int ranking;
    public Status status;
    /**
     * Its createDate supplies the time shown in each list row.
     */
    public TimeStamp timeStamp;
    public String title;
}
