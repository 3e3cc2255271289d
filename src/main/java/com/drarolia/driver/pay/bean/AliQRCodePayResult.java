/*
 * Plain data holder for a QR-code payment result: an image value and the format it is given in.
 */
package com.drarolia.driver.pay.bean;

public class AliQRCodePayResult {

    public String image;

    public String format;
}
