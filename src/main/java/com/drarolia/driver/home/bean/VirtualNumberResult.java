package com.drarolia.driver.home.bean;

/**
 * Result of bindPrivateNumber: the private number the driver dials to reach the passenger.
 */
public class VirtualNumberResult {
    public String privateNumber;
}
