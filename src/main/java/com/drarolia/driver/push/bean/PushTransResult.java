/*
 * Serializable push payload: an h5Url string, an integer business type and nested ID parameters.
 */
package com.drarolia.driver.push.bean;

import java.io.Serializable;

public class PushTransResult implements Serializable {
    public String h5Url;
    public int businessType;
    public PushTransBusinessParams businessParams;
}
