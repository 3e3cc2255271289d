package com.drarolia.driver.locationselect.bean;

import java.util.List;

/**
 * Holds the operating cities of a query response in its elements field.
 */
public class OperatingCityResult {
    public List<SingleOperatingCity> elements;
}
