/*
 * Checks DateUtil's day bounds. getZeroTime truncates a timestamp to its local midnight, while
 * getTodayZero and getTomorrowZero follow the server clock, which is phone time shifted by
 * UniqueValue.timeDifference. The @After hook resets that shared static to 0, so other tests see
 * plain phone time.
 */
package com.drarolia.driver.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drarolia.driver.base.common.UniqueValue;

import org.junit.After;
import org.junit.Test;

import java.util.Calendar;

public class DateUtilTest {

    private static final long DAY = 24 * 3600 * 1000L;

    @After
    public void serverClockAsPhone() {
        UniqueValue.timeDifference = 0;
    }

    @Test
    public void dayBoundsAreLocalMidnightsOnTheServerClock() {
        Calendar c = Calendar.getInstance();
        c.set(2024, Calendar.MARCH, 5, 13, 45, 30);
        long afternoon = c.getTimeInMillis();
        c.set(2024, Calendar.MARCH, 5, 0, 0, 0);
        // Calendar.set keeps the milliseconds taken from getInstance, so they are zeroed to get an
        // exact midnight; afternoon keeps its stray milliseconds, and getZeroTime must drop those
        // too.
        c.set(Calendar.MILLISECOND, 0);
        assertEquals(c.getTimeInMillis(), DateUtil.getZeroTime(afternoon));
        // A midnight maps to itself.
        assertEquals(c.getTimeInMillis(), DateUtil.getZeroTime(c.getTimeInMillis()));

        long now = System.currentTimeMillis(), today = DateUtil.getTodayZero();
        assertTrue(today <= now && now < DateUtil.getTomorrowZero());
        assertEquals(today + DAY, DateUtil.getTomorrowZero());

        UniqueValue.timeDifference = DAY; // the server is a day ahead of the phone
        assertEquals(today + DAY, DateUtil.getTodayZero());
        assertEquals(today + 2 * DAY, DateUtil.getTomorrowZero());
    }
}
