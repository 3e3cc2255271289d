/*
 * A Serializable charge rule that sets a charge and a charge type for a radius range between
 * minRadius and maxRadius.
 */
package com.drarolia.driver.base.bean;

import java.io.Serializable;

/**
 * 站点超距离收费
 */

public class OutOfRangeCharge implements Serializable {
    public double maxRadius;
    public double minRadius;
    public int charge;
    public int chargeType;
}
