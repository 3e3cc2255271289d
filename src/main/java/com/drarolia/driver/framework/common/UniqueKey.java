/*
 * Holds a constant product identifier string for shared use.
 */
package com.drarolia.driver.framework.common;

public class UniqueKey {

    //产品ID
    public static final String PRODUCT_ID = "driver-android";

}
