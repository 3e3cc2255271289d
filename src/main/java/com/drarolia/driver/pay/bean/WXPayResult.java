/*
 * Carries the fields that WechatPayHelper copies into a WeChat PayReq, plus amount, notify URL and
 * title.
 */
package com.drarolia.driver.pay.bean;

import com.google.gson.annotations.SerializedName;

public class WXPayResult {

    public String appid;

    public String partnerid;

    public String prepayid;

    /**
     * package is a Java keyword, so Gson's SerializedName maps that JSON key onto packageValue.
     */
    @SerializedName("package")
    public String packageValue;

    public String noncestr;

    public String timestamp;

    public String sign;

    public String total_fee;

    public String notify_url;

    public String title;

}
