/*
 * Checks LocationConverter on one Hangzhou point. Converting WGS-84 to GCJ-02 and GCJ-02 to WGS-84
 * each lands within 1e-4 degrees of the known values. Converting the computed GCJ point back
 * returns to the start within 3e-5, a tighter bound than the rounded reference values allow.
 */
package com.drarolia.driver.base.utils;

import static org.junit.Assert.assertEquals;

import com.drarolia.driver.base.bean.Location;

import org.junit.Test;

public class LocationConverterTest {

    /** 杭州东站: WGS-84 as the server keeps it, GCJ-02 as the map shows it. */
    private static final double WGS_LAT = 30.293026, WGS_LNG = 120.208066, GCJ_LAT = 30.2906, GCJ_LNG = 120.2126;

    @Test
    public void convertsAKnownPointBothWaysAndRoundTrips() {
        // Location's constructor takes longitude first, then latitude.
        Location gcj = LocationConverter.wgs84ToGcj02(new Location(WGS_LNG, WGS_LAT));
        assertEquals(GCJ_LAT, gcj.lat, 1e-4);
        assertEquals(GCJ_LNG, gcj.lng, 1e-4);

        Location wgs = LocationConverter.gcj02ToWgs84(new Location(GCJ_LNG, GCJ_LAT));
        assertEquals(WGS_LAT, wgs.lat, 1e-4);
        assertEquals(WGS_LNG, wgs.lng, 1e-4);

        Location back = LocationConverter.gcj02ToWgs84(gcj);
        assertEquals(WGS_LAT, back.lat, 3e-5);
        assertEquals(WGS_LNG, back.lng, 3e-5);
    }
}
