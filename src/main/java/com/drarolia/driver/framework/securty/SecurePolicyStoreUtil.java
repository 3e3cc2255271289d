/*
 * Keeps the sign algorithm, tokens, driver id, expiry value and a device uuid in one private
 * SharedPreferences file named spStore, through public per-key getters and setters built on
 * private typed helpers. Getters return a default (an empty string, 0 or false) when the context
 * is null or the key is absent. Setters return false for a null context and otherwise the result
 * of commit().
 */
package com.drarolia.driver.framework.securty;

import android.content.Context;
import android.content.SharedPreferences;

import com.drarolia.driver.framework.utils.StringUtil;

public class SecurePolicyStoreUtil {

    // 基本信息
    public static final String REFRESH_TOKEN = "refreshToken";
    /**
     * These strings are the stored keys; renaming one leaves values already saved under the old
     * name unreachable.
     */
    public static final String DRIVER_ID = "driverId";
    public static final String EXPIRE_DATE = "expireDate";

    private static final String SIGN_ALGORITHM = "signAlgorithm";
    private static final String ACCESS_TOKEN = "accessToken";

    private static final String UUID = "uuid";

    private static final String DEFAULT_SP_NAME = "spStore";
    /**
     * MODE_PRIVATE keeps the file readable only by this app.
     */
    private static final int MODE = Context.MODE_PRIVATE;
    private static final String DEFAULT_STRING = "";

    private static String getString(Context ctx, String key) {

        // A null context returns before any file access; every helper repeats this check.
        if (ctx == null)
            return DEFAULT_STRING;

        SharedPreferences sp = ctx.getSharedPreferences(DEFAULT_SP_NAME, MODE);
        return sp.getString(key, DEFAULT_STRING);
    }

    private static boolean setString(Context ctx, String key, String value) {

        if (ctx == null)
            return false;

        SharedPreferences sp = ctx.getSharedPreferences(DEFAULT_SP_NAME, MODE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        // commit() writes synchronously and returns whether the write succeeded, which is what
        // each setter passes back.
        return editor.commit();
    }

    private static boolean setInteger(Context ctx, String key, int value) {

        if (ctx == null)
            return false;

        SharedPreferences sp = ctx.getSharedPreferences(DEFAULT_SP_NAME, MODE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, value);
        return editor.commit();
    }

    private static int getInteger(Context ctx, String key, int def) {
        if (ctx == null)
            return def;

        SharedPreferences sp = ctx.getSharedPreferences(DEFAULT_SP_NAME, MODE);
        return sp.getInt(key, def);
    }

    private static boolean setLong(Context ctx, String key, long value) {

        if (ctx == null)
            return false;

        SharedPreferences sp = ctx.getSharedPreferences(DEFAULT_SP_NAME, MODE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(key, value);
        return editor.commit();
    }

    /**
     * The caller's def is returned both for a null context and for a missing key; a key stored
     * with another type makes getLong throw ClassCastException.
     */
    private static long getLong(Context ctx, String key, long def) {
        if (ctx == null)
            return def;

        SharedPreferences sp = ctx.getSharedPreferences(DEFAULT_SP_NAME, MODE);
        return sp.getLong(key, def);
    }

    private static boolean getBoolean(Context ctx, String key) {
        if (ctx == null)
            return false;

        SharedPreferences sp = ctx.getSharedPreferences(DEFAULT_SP_NAME, MODE);
        return sp.getBoolean(key, false);
    }

    private static boolean setBoolean(Context ctx, String key, boolean value) {

        if (ctx == null)
            return false;

        SharedPreferences sp = ctx.getSharedPreferences(DEFAULT_SP_NAME, MODE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, value);
        return editor.commit();
    }

    private static boolean delete(Context ctx, String key) {

        if (ctx == null)
            return false;

        SharedPreferences sp = ctx.getSharedPreferences(DEFAULT_SP_NAME, MODE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        return editor.commit();
    }

    /**
     * Removes every key in spStore, including the generated uuid, so the next getUUID call makes a
     * new one.
     */
    private static boolean clear(Context ctx) {
        if (ctx == null)
            return false;

        SharedPreferences sp = ctx.getSharedPreferences(DEFAULT_SP_NAME, MODE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        return editor.commit();
    }

    public static boolean setSignAlgorithm(Context ctx, String aValue) {
        return setString(ctx, SIGN_ALGORITHM, aValue);
    }

    public static String getSignAlgorithm(Context ctx) {
        return getString(ctx, SIGN_ALGORITHM);
    }

    public static boolean setAccessToken(Context ctx, String aValue) {
        return setString(ctx, ACCESS_TOKEN, aValue);
    }

    public static String getAccessToken(Context ctx) {
        return getString(ctx, ACCESS_TOKEN);
    }

    public static boolean setResfeshToken(Context ctx, String aValue) {
        return setString(ctx, REFRESH_TOKEN, aValue);
    }

    public static String getResfeshToken(Context ctx) {

        return getString(ctx, REFRESH_TOKEN);
    }

    /**
     * Lazily creates the device id: a random UUID with its four hyphens removed, giving 32 hex
     * digits, stored on first use and returned unchanged afterwards. With a null context nothing
     * is stored, so each call yields a new id.
     */
    public static String getUUID(Context ctx) {
        String value = getString(ctx, UUID);
        if (StringUtil.isEmpty(value)) {
            value = java.util.UUID.randomUUID().toString().replaceAll("-", "");
            setString(ctx, UUID, value);
        }
        return value;
    }

    public static boolean setDriverId(Context ctx, long aValue) {
        return setLong(ctx, DRIVER_ID, aValue);
    }

    /**
     * Returns 0 until setDriverId has stored a value.
     */
    public static long getDriverId(Context ctx) {
        return getLong(ctx, DRIVER_ID, 0);
    }

    public static boolean setExpireDate(Context ctx, long aValue) {
        return setLong(ctx, EXPIRE_DATE, aValue);
    }

    /**
     * Returns 0 when no expiry has been stored.
     */
    public static long getExpireDate(Context ctx) {
        return getLong(ctx, EXPIRE_DATE, 0);
    }
}
