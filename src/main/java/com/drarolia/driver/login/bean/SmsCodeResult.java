/*
 * SMS code response; LoginPresenter passes only registered on to smsCodeRequestSuccess.
 */
package com.drarolia.driver.login.bean;

public class SmsCodeResult {
    /**
     * 是否已注册
     **/
    public boolean registered;
}
