package com.drarolia.driver.welcome.bean;

/**
 * This class indicates effective popup result
 */
public class EffectivePopupResult {
    /**
     * Banner id
     */
    public String bannerId;

    /**
     * Banner type
     */
    public int type;

    /**
     * Banner title
     */
    public String title;

    /**
     * Banner ranking
     */
    public int ranking;

    /**
     * Banner owner id
     */
    public OwnerId ownerId;

    /**
     * Banner uri
     */
    public String imageUri;

    /**
     * Banner link uri
     */
    public String linkUri;

    /**
     * Banner link type
     */
    public int linkType;

    /**
     * Banner product
     */
    public String product;

    /**
     * Banner duration
     */
    public int duration;

    /**
     * Banner status
     */
    public Status status;

    /**
     * Banner time stamp
     */
    public TimeStamp timeStamp;
}
