/*
 * A push payload that BMHandler parses from JSON: a business type, its parameters and an optional
 * H5 URL, all passed on to routing.
 */
package com.drarolia.driver.base.bean.push;

import java.io.Serializable;

/**
 * 消息传递数据
 */

public class PushTransResult implements Serializable {

    public String h5Url;
    public PushTransBusinessParams businessParams;
    public int businessType;
}
