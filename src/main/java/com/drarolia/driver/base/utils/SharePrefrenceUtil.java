/*
 * Static helpers that read and write single values in Android SharedPreferences files opened in
 * private mode. Overloads without a file name use the default file, and the others take the file
 * name from the caller. Each method checks the context first. With a null context, reads return
 * their default (empty string, false, or the caller's value) and writes return false. Writes go
 * through commit, so each call blocks until the change is saved and then reports whether it
 * succeeded.
 */
package com.drarolia.driver.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePrefrenceUtil {
    /**
     * Preference file used by every overload that takes no file name.
     */
    private static final String DEFAULT_SP_NAME = "spStore";
    /**
     * Returned for a missing key and for a null context, so callers cannot tell a stored empty
     * string from an absent key.
     */
    private static final String DEFAULT_STRING = "";
    /**
     * Private mode limits the files to this app, or to apps that share its user ID.
     */
    private static final int MODE = Context.MODE_PRIVATE;

    /**
     * Android returns one shared instance per file name, so repeated calls with the same name
     * reach the same in-memory store.
     */
    public static String getString(Context context, String spName, String key) {
        if (context == null)
            return DEFAULT_STRING;
        SharedPreferences preferences = context.getSharedPreferences(spName, MODE);
        return preferences.getString(key, DEFAULT_STRING);
    }

    /**
     * Passing a null value to putString acts like removing the key. commit writes to disk before
     * it returns, so this call blocks its thread.
     */
    public static boolean setString(Context context, String spName, String key, String value) {
        if (context == null)
            return false;
        SharedPreferences preferences = context.getSharedPreferences(spName, MODE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(key, value);
        return edit.commit();
    }

    /**
     * Same lookup as the named-file read, but fixed to the default file.
     */
    public static String getString(Context context, String key) {
        if (context == null)
            return DEFAULT_STRING;
        SharedPreferences preferences = context.getSharedPreferences(DEFAULT_SP_NAME, MODE);
        return preferences.getString(key, DEFAULT_STRING);
    }

    /**
     * Same as the named-file write, but fixed to the default file.
     */
    public static boolean setString(Context context, String key, String value) {
        if (context == null)
            return false;
        SharedPreferences preferences = context.getSharedPreferences(DEFAULT_SP_NAME, MODE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(key, value);
        return edit.commit();
    }

    /**
     * The value is stored as an int, so a later read of this key must use getInteger and not
     * another type.
     */
    public static boolean setInteger(Context context, String spName, String key, int value) {
        if (context == null)
            return false;
        SharedPreferences preferences = context.getSharedPreferences(spName, MODE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putInt(key, value);
        return edit.commit();
    }

    /**
     * If the key holds a value of another type, getInt throws ClassCastException instead of
     * returning defaultValue.
     */
    public static int getInteger(Context context, String spName, String key, int defaultValue) {
        if (context == null)
            return defaultValue;
        SharedPreferences preferences = context.getSharedPreferences(spName, MODE);
        return preferences.getInt(key, defaultValue);
    }

    /**
     * Default-file form of setInteger.
     */
    public static boolean setInteger(Context context, String key, int value) {
        if (context == null)
            return false;
        SharedPreferences preferences = context.getSharedPreferences(DEFAULT_SP_NAME, MODE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putInt(key, value);
        return edit.commit();
    }

    /**
     * Default-file form of getInteger. A missing key gives defaultValue.
     */
    public static int getInteger(Context context, String key, int defaultValue) {
        if (context == null)
            return defaultValue;
        SharedPreferences preferences = context.getSharedPreferences(DEFAULT_SP_NAME, MODE);
        return preferences.getInt(key, defaultValue);
    }

    /**
     * A missing key and a null context both give false, so a stored false looks the same as an
     * absent flag.
     */
    public static boolean getBoolean(Context context, String key) {
        if (context == null)
            return false;
        SharedPreferences preferences = context.getSharedPreferences(DEFAULT_SP_NAME, MODE);
        return preferences.getBoolean(key, false);
    }

    /**
     * Stored as a boolean, so reading it back with getString or getInteger fails with a type
     * error.
     */
    public static boolean setBoolean(Context context, String key, boolean value) {
        if (context == null)
            return false;
        SharedPreferences preferences = context.getSharedPreferences(DEFAULT_SP_NAME, MODE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putBoolean(key, value);
        return edit.commit();
    }

    /**
     * Keeps the full 64-bit value. Use this for numbers beyond int range rather than setInteger.
     */
    public static boolean setLong(Context context, String key, long value) {
        if (context == null)
            return false;
        SharedPreferences preferences = context.getSharedPreferences(DEFAULT_SP_NAME, MODE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putLong(key, value);
        return edit.commit();
    }

    /**
     * Reads from the default file only; there is no named-file overload for longs.
     */
    public static long getLong(Context context, String key, long defaultValue) {
        if (context == null)
            return defaultValue;
        SharedPreferences preferences = context.getSharedPreferences(DEFAULT_SP_NAME, MODE);
        return preferences.getLong(key, defaultValue);
    }

    /**
     * Removes only this key from the named file and leaves the other keys in place.
     */
    public static boolean delete(Context context, String spName, String key) {
        if (context == null)
            return false;
        SharedPreferences preferences = context.getSharedPreferences(spName, MODE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.remove(key);
        return edit.commit();
    }

    /**
     * Removes every key in the named file in one commit.
     */
    public static boolean clear(Context context, String spName) {
        if (context == null)
            return false;
        SharedPreferences preferences = context.getSharedPreferences(spName, MODE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.clear();
        return edit.commit();
    }

    public static final String PER_CACHE_SP_NAME_BY_DRIVER_ID = "driverId_";
}
