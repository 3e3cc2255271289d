/*
 * Login response payload that LoginPresenter hands unchanged to ILoginView.loginSuccess.
 */
package com.drarolia.driver.login.bean;

public class LoginResult {
    public String accessToken;
    public String refreshToken;
    public String signAlgorithm;
    public long expireDate;
    public long driverId;
    public boolean infoComplete;
}
