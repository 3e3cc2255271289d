/*
 * Public-field holder for an access and refresh token pair, with its signing algorithm, expiry
 * value and driver id.
 */
package com.drarolia.driver.bean;

public class TokenResult {
    public String accessToken;
    public String refreshToken;
    public String signAlgorithm;
    public long expireDate;
    public long driverId;
}
