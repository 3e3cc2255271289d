/*
 * Process-wide key-value store backed by the "SpGrabOrderCache" preferences file, with a map of
 * soft references in front so repeated reads skip the disk. init() must run first: the static
 * getters and putters go through getInstance(), which throws without it, and remove and clear use
 * INSTANCE directly. Writes update the memory map before handing the editor to
 * SharedPreferencesCompat.apply, so a read right after a write is served from memory even before
 * the disk write finishes. Only String, int, long, boolean and float values are supported.
 */
package com.drarolia.driver.base.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import java.lang.ref.SoftReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * 缓存 抢单
 *
 */
public class SpGrabOrderCache {
    private static final String TAG = SpGrabOrderCache.class.getSimpleName();
    /**
     * sp持久化保存所用的文件名
     */
    private String mPrefFileName = "SpGrabOrderCache";
    /**
     * 上下文
     */
    private Context mContext;

    /**
     * 单例对象
     */
    private static SpGrabOrderCache INSTANCE;

    /**
     * 程序缓存
     */
    private ConcurrentMap<String, SoftReference<Object>> mCache;

    /**
     * 参数初始化
     *
     * @param context 上下文
     */
    public SpGrabOrderCache(Context context) {
        // Keeps the application context so the long-lived singleton does not hold a shorter-lived
        // context.
        this.mContext = context.getApplicationContext();
        this.mCache = new ConcurrentHashMap<>();
    }

    /**
     * 必须在读取数据前调用
     * 保证在Application初始化时调用init()方法
     *
     * @param context 上下文
     */
    public static SpGrabOrderCache init(Context context) {
        // Double-checked locking builds the instance once. Later calls ignore their context
        // argument and return the existing instance.
        if (INSTANCE == null) {
            synchronized (SpGrabOrderCache.class) {
                if (INSTANCE == null) {
                    INSTANCE = new SpGrabOrderCache(context);
                }
            }

        }
        return INSTANCE;
    }
    /**
     * 类单例
     */
    private static SpGrabOrderCache getInstance() {
        // Throws NullPointerException with this message if init() has not run.
        return Objects.requireNonNull(INSTANCE, "you show invoke SpGrabOrderCache.init() before you use it ");
    }

    private SharedPreferences getSharedPreferences() {
        return mContext.getSharedPreferences(this.mPrefFileName, Context.MODE_PRIVATE);
    }

    /**
     * 判断储存是否存在
     *
     * @param key
     */
    public boolean contains(String key) {
        // A soft reference cleared by the garbage collector counts as absent, so the check falls
        // back to the preferences file.
        SoftReference<Object> ref = mCache.get(key);
        if (ref != null && ref.get() != null) {
            return true;
        }
        return getSharedPreferences().contains(key);
    }

    /**
     * 删除指定Key的数据
     *
     * @param key
     */
    public static SpGrabOrderCache remove(String key) {
        return INSTANCE._remove(key);
    }

    private SpGrabOrderCache _remove(String key) {
        // The memory entry is removed first so that a get straight after cannot return the stale
        // cached value.
        mCache.remove(key);
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.remove(key);
        SharedPreferencesCompat.apply(editor);
        return INSTANCE;
    }

    /**
     * 清除全部
     */
    public static SpGrabOrderCache clear() {
        return INSTANCE._clear();
    }

    private SpGrabOrderCache _clear() {
        mCache.clear();
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.clear();
        SharedPreferencesCompat.apply(editor);
        return INSTANCE;
    }

    /**
     * 从硬盘读取数据
     *
     * @apiNote caution danger 请勿在主线程使用！！！此为阻塞方法
     */
    private Object readDisk(String key, Object defaultObj) {
        // The stored type is chosen from the default value's class. For example, get("n", 5) reads
        // an int. For an unsupported type the method logs an error and returns null.
        SharedPreferences pref = getSharedPreferences();
        if (defaultObj instanceof String) {
            return pref.getString(key, (String) defaultObj);
        } else if (defaultObj instanceof Float) {
            return pref.getFloat(key, (Float) defaultObj);
        } else if (defaultObj instanceof Boolean) {
            return pref.getBoolean(key, (Boolean) defaultObj);
        } else if (defaultObj instanceof Integer) {
            return pref.getInt(key, (Integer) defaultObj);
        } else if (defaultObj instanceof Long) {
            return pref.getLong(key, (Long) defaultObj);
        } else {
            Log.e(TAG, "you can not read object , which class is " + defaultObj.getClass().getSimpleName());
            return null;
        }
    }

    /**
     * 储存值
     *
     * @param key
     * @param value
     * @param <T>
     * @return 本类实例
     */
    private <T> SpGrabOrderCache put(String key, T value) {
        // The memory copy holds the boxed value as given, so later gets return the same type
        // without touching the disk.
        mCache.put(key, new SoftReference<>(value));
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            Log.d(TAG, "you may be put a invalid object :" + value);
            editor.putString(key, value.toString());
        }
        SharedPreferencesCompat.apply(editor);
        return INSTANCE;
    }

    private Object get(String key, Object defaultObj) {
        SoftReference<Object> ref = mCache.get(key);
        // A reference the garbage collector has cleared yields null here, and the value is
        // reloaded from disk and cached again.
        Object obj = ref == null ? null : ref.get();
        if (obj == null) {
            obj = readDisk(key, defaultObj);
            // The disk result is cached even when it is only the default for a missing key. For
            // example, getInt("k", 5) on a missing key caches 5, and a later getInt("k", 7)
            // returns 5.
            mCache.put(key, new SoftReference<>(obj));
        }
        return obj;
    }

    /**
     * 获取int
     *
     * @param key
     * @param defaultObject
     */
    public static int getInt(String key, int defaultObject) {
        // The cast follows whatever type is cached. After putString("k", "1"), getInt("k", 0)
        // finds a String and throws ClassCastException.
        return (Integer) getInstance().get(key, defaultObject);
    }

    /**
     * 获取long
     *
     * @param key
     * @param defaultObject
     */
    public static long getLong(String key, long defaultObject) {
        return (Long) getInstance().get(key, defaultObject);
    }

    /**
     * 获取String
     *
     * @param key
     * @param defaultObject
     */
    public static String getString(String key, String defaultObject) {
        return (String) getInstance().get(key, defaultObject);
    }

    /**
     * 获取boolean
     *
     * @param key
     * @param defaultObject
     */
    public static boolean getBoolean(String key, boolean defaultObject) {
        return (Boolean) getInstance().get(key, defaultObject);
    }

    /**
     * 获取float
     *
     * @param key
     * @param defaultObject
     */
    public static float getFloat(String key, float defaultObject) {
        return (Float) getInstance().get(key, defaultObject);
    }


    public static SpGrabOrderCache putInt(String key, int value) {
        return getInstance().put(key, value);
    }

    public static SpGrabOrderCache putLong(String key, long value) {
        return getInstance().put(key, value);
    }

    public static SpGrabOrderCache putString(String key, String value) {
        return getInstance().put(key, value);
    }

    public static SpGrabOrderCache putBoolean(String key, boolean value) {
        return getInstance().put(key, value);
    }

    public static SpGrabOrderCache putFloat(String key, float value) {
        return getInstance().put(key, value);
    }

    private static class SharedPreferencesCompat {
        /**
         * Looked up once when the class loads. It is null if Editor has no apply method.
         */
        private static final Method sApplyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                Class<SharedPreferences.Editor> cls = SharedPreferences.Editor.class;
                return cls.getMethod("apply");
            } catch (NoSuchMethodException unused) {
            }
            return null;
        }

        public static void apply(final SharedPreferences.Editor editor) {
            try {
                if (sApplyMethod != null) {
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background, so it returns without waiting.
                    sApplyMethod.invoke(editor);
                    Log.d(TAG, "============apply");
                    return;
                }
            } catch (IllegalArgumentException unused) {
            } catch (IllegalAccessException unused1) {
            } catch (InvocationTargetException unused2) {
            }
            // Used when apply is missing or invoking it fails: commit() runs on a background
            // thread, so the caller still does not block on the disk write.
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    editor.commit();
                    Log.d(TAG, "============commit");
                    return null;
                }
            }.execute();
            return;
        }
    }

}
