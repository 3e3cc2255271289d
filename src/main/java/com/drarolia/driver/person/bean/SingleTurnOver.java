/*
 * Wraps a single long value as a response body.
 */
package com.drarolia.driver.person.bean;

public class SingleTurnOver {
    /**
     * 司机收益
     */
    public long longValue;
}
