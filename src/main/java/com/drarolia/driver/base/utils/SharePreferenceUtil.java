/*
 * Static wrappers over private-mode SharedPreferences that read and write strings, ints, booleans
 * and longs, either in a named file or in the default "spStore" file. Helpers also delete a key,
 * clear a file, and keep a string set stored as one JSON text value. Every writer here uses
 * commit(), which blocks until the disk write ends. The simple getters and setters return the
 * default or false on a null context, but the map helpers dereference the context directly.
 */
package com.drarolia.driver.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提供了一个通用的读取SharePreference的工具类
 *
 */
public class SharePreferenceUtil {
    /**
     * 数据文件名
     */
    private static final String DEFAULT_SP_NAME = "spStore";

    /**
     * 数据文件存储方式
     */
    private static final int MODE = Context.MODE_PRIVATE;

    /**
     * 缓存文件名 key:driverId
     */
    public static final String PER_CACHE_SP_NAME_BY_DRIVER_ID = "driverId_";

    /**
     * 默认返回字符串值
     */
    private static final String DEFAULT_STRING = "";

    /**
     * 读取String
     *
     * @param context      上下文
     * @param preName      prefName
     * @param varName      key
     * @return 读取结果
     */
    public static String getString(Context context, String preName, String varName) {
        // A null context gives "", the same as a missing key, so callers cannot tell the two
        // apart.
        if (null == context) {
            return DEFAULT_STRING;
        }
        SharedPreferences storage = context.getSharedPreferences(preName, MODE);
        // A missing key returns "". If the key holds a non-string value, SharedPreferences throws
        // ClassCastException.
        return storage.getString(varName, DEFAULT_STRING);
    }

    /**
     * 存储String
     *
     * @param context      上下文
     * @param preName      prefName
     * @param varName      key
     * @param value        value
     * @return 存储结果
     */
    public static boolean setString(Context context,String preName, String varName, String value) {
        if (null == context) {
            return false;
        }
        SharedPreferences storage = context.getSharedPreferences(preName, MODE);
        SharedPreferences.Editor edit = storage.edit();
        edit.putString(varName, value);
        // commit() writes synchronously and returns false if the disk write fails. A null value
        // removes the key, the same as remove().
        return edit.commit();
    }

    /**
     * @param context      上下文
     * @param varName      key
     * @return 读取结果
     */
    public static String getString(Context context, String varName) {
        // Same as the three-argument getString, but uses the default file.
        if (null == context) {
            return DEFAULT_STRING;
        }
        SharedPreferences storage = context.getSharedPreferences(DEFAULT_SP_NAME, MODE);
        return storage.getString(varName, DEFAULT_STRING);
    }

    /**
     * @param context      上下文
     * @param varName      key
     * @param value        value
     * @return 存储结果
     */
    public static boolean setString(Context context, String varName,
                                    String value) {
        if (null == context) {
            return false;
        }
        // Writes to the default file, so keys here are separate from those in named files.
        SharedPreferences storage = context.getSharedPreferences(DEFAULT_SP_NAME, MODE);
        SharedPreferences.Editor edit = storage.edit();
        edit.putString(varName, value);
        return edit.commit();
    }

    /**
     * 存储Integer
     *
     * @param context
     * @param varName
     * @param value
     */
    public static boolean setInteger(Context context, String preName, String varName,
                                     int value) {
        // Stores into the named file. It only shares keys with the two-argument setInteger when
        // preName is the default file name.
        if (null == context) {
            return false;
        }
        SharedPreferences storage = context.getSharedPreferences(preName, MODE);
        SharedPreferences.Editor edit = storage.edit();
        edit.putInt(varName, value);
        return edit.commit();
    }

    /**
     * 读取Integer
     *
     * @param context
     * @param varName
     * @param defauleValue
     */
    public static int getInteger(Context context, String preName, String varName,
                                 int defauleValue) {
        if (null == context) {
            return defauleValue;
        }
        SharedPreferences storage = context.getSharedPreferences(preName, MODE);
        // The caller-supplied default is returned both for a missing key and for a null context.
        return storage.getInt(varName, defauleValue);
    }

    /**
     * 存储Integer
     *
     * @param context
     * @param varName
     * @param value
     */
    public static boolean setInteger(Context context, String varName,
                                     int value) {
        if (null == context) {
            return false;
        }
        SharedPreferences storage = context.getSharedPreferences(DEFAULT_SP_NAME, MODE);
        SharedPreferences.Editor edit = storage.edit();
        edit.putInt(varName, value);
        return edit.commit();
    }

    /**
     * 读取Integer
     *
     * @param context
     * @param varName
     * @param defauleValue
     */
    public static int getInteger(Context context, String varName,
                                 int defauleValue) {
        if (null == context) {
            return defauleValue;
        }
        SharedPreferences storage = context.getSharedPreferences(DEFAULT_SP_NAME, MODE);
        return storage.getInt(varName, defauleValue);
    }

    /**
     * 读取boolean
     *
     * @param context
     * @param varName
     */
    public static boolean getBoolean(Context context,
                                     String varName) {
        if (null == context) {
            // A null context and a missing key both give false.
            return false;
        }
        SharedPreferences storage = context.getSharedPreferences(DEFAULT_SP_NAME, MODE);
        return storage.getBoolean(varName, false);
    }

    /**
     * 存储Boolean
     *
     * @param context
     * @param varName
     * @param value
     */
    public static boolean setBoolean(Context context, String varName,
                                     boolean value) {
        if (null == context) {
            return false;
        }
        SharedPreferences storage = context.getSharedPreferences(DEFAULT_SP_NAME, MODE);
        SharedPreferences.Editor edit = storage.edit();
        edit.putBoolean(varName, value);
        return edit.commit();
    }

    /**
     * 存储long
     *
     * @param context
     * @param varName
     * @param value
     */
    public static boolean setLong(Context context, String varName, long value) {
        if (null == context) {
            return false;
        }
        // Longs go to the default file; there is no overload that takes a file name.
        SharedPreferences storage = context.getSharedPreferences(DEFAULT_SP_NAME, MODE);
        SharedPreferences.Editor edit = storage.edit();
        edit.putLong(varName, value);
        return edit.commit();
    }

    /**
     * 读取long
     *
     * @param context
     * @param varName
     * @param defaultValue
     */
    public static long getLong(Context context, String varName,
                               long defaultValue) {
        if (null == context) {
            return defaultValue;
        }
        SharedPreferences storage = context.getSharedPreferences(DEFAULT_SP_NAME, MODE);
        return storage.getLong(varName, defaultValue);
    }

    /**
     * 从文件里删除数据内容
     *
     * @param context
     * @param filename
     * @param dataname
     */
    public static boolean delete(Context context, String filename,
                                 String dataname) {
        if (null == context) {
            return false;
        }
        // Removing a key that does not exist still commits, and the result only reflects whether
        // the write succeeded.
        SharedPreferences storage = context.getSharedPreferences(filename, MODE);
        SharedPreferences.Editor edit = storage.edit();
        edit.remove(dataname);
        return edit.commit();
    }

    /**
     * 清空所有数据
     *
     * @param context  上下文对象
     * @param sharedPreferencesName  sharedpreference name
     * @return         是否成功
     */
    public static boolean clear(Context context, String sharedPreferencesName) {
        if (context == null)
            return false;
        // Clears every key in the named file only; other files are untouched.
        SharedPreferences.Editor editor = context.getSharedPreferences(sharedPreferencesName, MODE).edit();
        editor.clear();
        return editor.commit();
    }

    /**
     * 支持多项数据插入，默认存在Key,Value中，其中Key,Value是一致的
     * 样式：[{key:value,key:value}]
     * @param context
     * @param varName
     * @param value
     */
    public static void putHashMapData(Context context, String varName,
                                      String value) {
        //读取
        Map<String, String> tempData = getHashMapData(context, varName);
        //插入
        tempData.put(value, value);
        //样式：[{key:value,key:value}]
        JSONArray jsonArray = new JSONArray();
        // The set is read back first, and the value is added as both key and value, so adding a
        // duplicate changes nothing. For example, values "a" and "b" are stored as
        // [{"a":"a","b":"b"}]. A null context throws NullPointerException inside getHashMapData.
        Iterator iterator = tempData.entrySet().iterator();
        Map.Entry<String, String> entry;
        JSONObject jsonObject = new JSONObject();
        while (iterator.hasNext()) {
            entry = (Map.Entry<String, String>) iterator.next();
            try {
                // Only a null key makes this put fail. That entry is then skipped silently, and
                // the rest of the map is still saved.
                jsonObject.put(entry.getKey(), entry.getValue());
            } catch (JSONException e) {
            }
        }
        jsonArray.put(jsonObject);
        SharedPreferences storage = context.getSharedPreferences(DEFAULT_SP_NAME, MODE);
        SharedPreferences.Editor edit = storage.edit();
        edit.putString(varName, jsonArray.toString());
        // The commit result is discarded, so a failed write goes unnoticed by callers.
        edit.commit();

    }

    public static void removeHashMapData(Context context, String varName,
                                      String value) {
        //读取
        Map<String, String> tempData = getHashMapData(context, varName);
        // Reads, removes and rewrites the whole set. Removing an absent value still rewrites the
        // same content.
        tempData.remove(value);
        putHashMapData(context, varName, tempData);
    }

    /**
     * Replaces the entire stored value under varName with the given map, and any entries not in
     * data are lost. An empty map is stored as [{}].
     */
    public static void putHashMapData(Context context, String varName,
                                      Map<String, String> data) {

        //样式：[{key:value,key:value}]
        JSONArray jsonArray = new JSONArray();
        Iterator iterator = data.entrySet().iterator();
        Map.Entry<String, String> entry;
        JSONObject jsonObject = new JSONObject();
        while (iterator.hasNext()) {
            entry = (Map.Entry<String, String>) iterator.next();
            try {
                jsonObject.put(entry.getKey(), entry.getValue());
            } catch (JSONException e) {
            }
        }
        jsonArray.put(jsonObject);
        SharedPreferences storage = context.getSharedPreferences(DEFAULT_SP_NAME, MODE);
        SharedPreferences.Editor edit = storage.edit();
        edit.putString(varName, jsonArray.toString());
        edit.commit();
    }

    /**
     * 读取保存的存表型的数据
     * @param context
     * @param varName
     */
    public static Map<String, String> getHashMapData(Context context, String varName) {
        // A missing key reads as "", which the JSONArray constructor rejects, so the method
        // returns an empty map. Malformed content keeps whatever entries were parsed before the
        // failure.
        Map<String, String> tempData = new HashMap<>();
        SharedPreferences storage = context.getSharedPreferences(DEFAULT_SP_NAME, MODE);
        String spValue = storage.getString(varName, "");
        //样式：[{key:value,key:value}]
        try {
            JSONArray tempValues = new JSONArray(spValue);
            for (int i = 0; i < tempValues.length(); i++) {
                JSONObject oJson = tempValues.getJSONObject(i);
                JSONArray names = oJson.names();
                // names() returns null for an empty object, such as the [{}] written for an empty
                // map.
                if (names == null) continue;
                for (int j = 0; j < names.length(); j++) {
                    String temp = names.getString(j);
                    // getString coerces non-string JSON values to text. If several objects repeat
                    // a key, the later object's value wins.
                    tempData.put(temp, oJson.getString(temp));
                }
            }
        } catch (JSONException e) {
        }
        return tempData;
    }

}
