/*
 * Date helpers built around per-thread formatters: each ThreadLocal creates its own
 * SimpleDateFormat (China locale, default time zone) on a thread's first get(), and callers pass
 * that instance into the format and parse methods. currentTime adds a stored offset to the device
 * clock, and getTodayZero and getTomorrowZero build on it, so day boundaries follow the corrected
 * time.
 */
package com.drarolia.driver.base.utils;

import com.drarolia.driver.base.common.UniqueValue;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具类，DateFormat非线程安全，每个线程各用一份
 */
public class DateUtil {

    public static final ThreadLocal<DateFormat> HHmmDateFormat = format("HH:mm");
    public static final ThreadLocal<DateFormat> yyyyMMddDateTimeFormat = format("yyyy-MM-dd");
    public static final ThreadLocal<DateFormat> yyyyMMddHHmmDateTimeFormat = format("yyyy-MM-dd HH:mm");
    public static final ThreadLocal<DateFormat> yyyyMMddHHmmssDateTimeFormat = format("yyyy-MM-dd HH:mm:ss");

    /**
     * 行程出发时间窗口为30分钟，两个时间相差不超过它即算相近
     */
    private static final long DISTANCE_TIME = 30 * 60 * 1000L;

    /**
     * Callers must call get() on the returned ThreadLocal, e.g. HHmmDateFormat.get(), to obtain
     * the formatter for their thread.
     */
    private static ThreadLocal<DateFormat> format(final String pattern) {
        return new ThreadLocal<DateFormat>() {
            @Override
            protected DateFormat initialValue() {
                return new SimpleDateFormat(pattern, Locale.CHINA);
            }
        };
    }

    public static String millisecondToFormatString(long millisecond, DateFormat format) {
        return format.format(new Date(millisecond));
    }

    public static String dateToFormatString(Date date, DateFormat format) {
        return format.format(date);
    }

    /**
     * 解析失败返回null
     */
    public static Date formatStringToDate(String date, DateFormat format) {
        try {
            return format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 按服务器时间校准后的当前时间
     */
    public static long currentTime() {
        return System.currentTimeMillis() + UniqueValue.timeDifference;
    }

    /**
     * 当天0点
     */
    public static long getTodayZero() {
        return getZeroTime(currentTime());
    }

    /**
     * 明天0点
     */
    public static long getTomorrowZero() {
        return getTodayZero() + 24 * 60 * 60 * 1000L;
    }

    /**
     * 所在那天的0点
     */
    public static long getZeroTime(long time) {
        // Uses the device's default time zone, so the result is local midnight.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * 相差的分钟数（start - end）
     */
    public static long diffMin(long start, long end) {
        // Integer division truncates toward zero: a difference of 90,000 ms gives 1, and -90,000
        // ms gives -1.
        return (start - end) / (60 * 1000);
    }

    /**
     * 两个时间是否相近（相差不超过30分钟）
     */
    public static boolean getDistanceTime(long time1, long time2) {
        // The bound is inclusive: times exactly 1,800,000 ms apart still count as close.
        return Math.abs(time1 - time2) <= DISTANCE_TIME;
    }
}
