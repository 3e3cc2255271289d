/*
 * Converts between objects and text or container forms: Gson turns objects into JSON and parses
 * JSON into a class, a one-argument generic type, or a List, while maps are flattened into form
 * strings, path segments, a JSONObject or a Bundle. Gson is handed the two ParameterizedType
 * implementations because a Class object alone carries no generic arguments. Other helpers copy
 * JSON arrays, read an object's declared fields into a map, and round-trip Serializable objects
 * through Java serialization and Base64. Every method that uses Gson builds its own Gson instance,
 * so no state is shared between calls.
 */
package com.drarolia.driver.base.utils;

import android.os.Bundle;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一些有用的对象转换函数集
 */
public class ObjectConvertUtil {

    /**
     * 将一个对象转换成json字符串
     *
     * @param object 要转换的对象
     * @return json字符串
     */
    public static String object2Json(Object object) {
        // A null input returns null rather than the text "null" that Gson would produce.
        if (object == null)
            return null;
        Gson gson = new Gson();
        return gson.toJson(object);
    }

    /**
     * 将一个json字符串转换成一个自定义对象
     *
     * @param jsonStr json字符串
     * @param type    指定类型
     * @param <T>     反序列化结果
     * @return 成功则返回指定格式对象，否则返回null
     */
    public static <T> T json2Object(String jsonStr, Type type) {
        // Null input returns null before any parsing. Only JsonSyntaxException is caught, so other
        // Gson exceptions reach the caller.
        if (jsonStr == null) return null;
        Gson gson = new Gson();
        try {
            Object object = gson.fromJson(jsonStr, type);
            // The cast is unchecked, so a mismatch between T and the given type only shows up as a
            // ClassCastException where the caller assigns the result.
            return (T) object;
        } catch (JsonSyntaxException ex) {
            return null;
        }
    }

    /**
     * Parses into the type inner<nested>. For example, inner=Page.class and nested=Item.class
     * parses as Page<Item>. Unlike the other overloads there is no null check, and any exception,
     * not just a syntax error, yields null.
     */
    public static <T> T json2Object(String jsonStr, Class<T> inner, Class<?> nested) {
        Gson gson = new Gson();
        try {
            Object object = gson.fromJson(jsonStr, new ParameterizedTypeObject(inner, nested));
            return (T) object;
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * 将一个json字符串转换成一个自定义对象
     *
     * @param jsonStr json字符串
     * @param clazz   指定类型
     * @param <T>     反序列化结果
     * @return 成功则返回指定格式对象，否则返回null
     */
    public static <T> T json2Object(String jsonStr, Class<T> clazz) {
        if (jsonStr == null) return null;
        Gson gson = new Gson();
        Object object = null;
        try {
            object = gson.fromJson(jsonStr, clazz);
        } catch (JsonSyntaxException ex) {
            return null;
        }
        return (T) object;
    }

    /**
     * 将一个json字符串转换成一个支持泛型的list
     *
     * @param jsonString json字符串
     * @param clazz      泛型
     * @param <T>        反序列化结果
     * @return list对象，jsonString为null时为null，解析失败时为空list
     */
    public static <T> List<T> json2List(String jsonString, Class<T> clazz) {
        // Null input returns null. Malformed JSON prints the stack trace and returns the empty
        // list built below, so callers can tell missing input from bad input.
        if (jsonString == null) return null;
        List<T> objectList = new ArrayList<T>();
        Gson gson = new Gson();
        try {
            // Passing List<clazz> rather than List.class makes Gson build T elements; with a raw
            // List they would become generic maps. For example, "[{..},{..}]" with clazz Foo gives
            // a two-element List<Foo>.
            objectList = gson.fromJson(jsonString, new ListOfObject<T>(clazz));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return objectList;
    }

    /**
     * Minimal ParameterizedType built from a raw class and its type arguments. Gson reads these
     * three methods to resolve the full generic type.
     */
    private static class ParameterizedTypeObject implements ParameterizedType{
        Class mRaw;
        Type[] mArgs;

        public ParameterizedTypeObject(Class raw,Type... args){
            mRaw=raw;
            mArgs=args;
        }
        @Override
        public Type[] getActualTypeArguments(){return mArgs;}

        @Override
        public Type getRawType(){return mRaw;}

        @Override
        // there is no owner type
        public Type getOwnerType(){return null;}
    }

    /**
     * ParameterizedType that always describes List<wrapped>; it is public, so callers outside this
     * class can hand it to Gson as well.
     */
    public static class ListOfObject<T> implements ParameterizedType {

        private Class<?> wrapped;

        public ListOfObject(Class<T> wrapType) {
            this.wrapped = wrapType;
        }

        public Type[] getActualTypeArguments() {
            return new Type[]{wrapped};
        }

        public Type getRawType() {
            return List.class;
        }

        public Type getOwnerType() {
            return null;
        }
    }
    /**
     * map转化成表单形式
     *
     * @param paramsMap 参数
     * @return [String]表单参数
     */
    public static String map2Form(Map<String, Object> paramsMap) {
        // Null or empty maps give "", not null.
        if (paramsMap == null || paramsMap.size() == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        Set<Entry<String, Object>> entrys = paramsMap.entrySet();
        for (Entry<String, Object> entry : entrys) {
            // Every entry is written with a leading '&'. Values go through String.valueOf, so null
            // becomes "null", and nothing is URL-encoded. The order is the map's iteration order.
            sb.append("&").append(entry.getKey()).append("=").append(entry.getValue());
        }
        String rtn = sb.toString();
        // The loop always prepends '&', so removing the first one gives the result. For example,
        // {a=1, b=2} builds "&a=1&b=2" and returns "a=1&b=2".
        if (!StringUtil.isEmpty(rtn) && rtn.startsWith("&")) {
            return rtn.replaceFirst("&", "");
        } else {
            return rtn;
        }
    }

    /**
     * map的值转化成Restful路径形式
     *
     * @param paramsMap 参数
     * @return [String]路径参数
     */
    public static String map2Restful(Map<String, Object> paramsMap) {
        if (paramsMap == null || paramsMap.size() == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        Set<Entry<String, Object>> entrys = paramsMap.entrySet();
        for (Entry<String, Object> entry : entrys) {
            // Keys are ignored and only values are joined. For example, a LinkedHashMap {id=5,
            // page=2} gives "5/2". With a HashMap the segment order is unspecified.
            sb.append("/").append(entry.getValue());
        }
        String rtn = sb.toString();
        if (!StringUtil.isEmpty(rtn) && rtn.startsWith("/")) {
            return rtn.replaceFirst("/", "");
        } else {
            return rtn;
        }
    }

    /**
     * map转化成Json对象
     *
     * @param paramsMap map参数
     * @return [JSONObject]Json对象
     */
    public static JSONObject map2Json(Map<String, Object> paramsMap) {
        // Null or empty maps return null rather than an empty JSONObject.
        if (paramsMap == null || paramsMap.size() == 0) {
            return null;
        }
        JSONObject paramsJson = new JSONObject();
        try {
            Set<Entry<String, Object>> entrys = paramsMap.entrySet();
            for (Entry<String, Object> entry : entrys) {
                // In org.json, putting a null value removes the key. A JSONException, for example
                // from a null key or a non-finite number, discards the whole result and returns
                // null.
                paramsJson.put(entry.getKey(), entry.getValue());
            }
            return paramsJson;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * 将一个JSONArray的元素拷贝到另一个JSONArray
     *
     * @param jsonArraySrc 被拷贝的JSONArray
     * @param jsonArrayDes 目的JSONArray
     */
    public static void jsonCopy(JSONArray jsonArraySrc, JSONArray jsonArrayDes) {
        if (jsonArraySrc == null || jsonArrayDes == null)
            return;
        for (int i = 0; i < jsonArraySrc.length(); i++) {
            try {
                // Elements are appended after any already in the destination. The same element
                // objects are added, not copies. An element that fails is logged and skipped.
                jsonArrayDes.put(jsonArraySrc.get(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static Bundle map2Bundle(Map<String, String> paramsMap, boolean isUrlDecode) {
        if (paramsMap == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        Set<Entry<String, String>> entrySet = paramsMap.entrySet();
        for (Entry<String, String> entry : entrySet) {
            if (isUrlDecode) {
                // When decoding, a null value is turned into "" first because the decoder needs a
                // non-null string; without decoding, null is stored as is. The one-argument decode
                // turns '+' into a space, so "a%20b+c" becomes "a b c".
                String value = entry.getValue() == null ? "" : entry.getValue();
                bundle.putString(entry.getKey(), URLDecoder.decode(value));
            } else {
                bundle.putString(entry.getKey(), entry.getValue());
            }
        }
        return bundle;
    }

    public static Bundle map2Bundle(Map<String, String> paramsMap) {
        // Copies the values unchanged, without URL decoding.
        return map2Bundle(paramsMap, false);
    }

    /**
     * 将一个对象的字段转换成map，key为字段名，value为字段值
     *
     * @param object 对象
     * @return 字段map
     */
    public static Map<String, Object> bean2Map(Object object) {
        // Only fields declared by the runtime class itself are read, including private and static
        // ones but none from superclasses. A null object throws NullPointerException here.
        Map<String, Object> map = new HashMap<String, Object>();
        Class<?> clazz = object.getClass();
        Field[] fields = clazz.getDeclaredFields();
        Object fieldValue = null;

        for (Field field : fields) {
            // Needed so private fields can be read through reflection.
            field.setAccessible(true);
            try {
                fieldValue = field.get(object);
            } catch (IllegalAccessException e) {
            }
            map.put(field.getName(), fieldValue);
        }
        return map;
    }

    public static Object string2Object(String objectString) throws IOException, ClassNotFoundException {
        // Inverse of object2String: the Base64 text is decoded back into the serialized bytes and
        // then deserialized.
        byte[] buffer = Base64.decode(objectString, Base64.DEFAULT);
        return fromBytes(buffer);
    }

    public static String object2String(Serializable object) throws IOException {
        byte[] buffer = toBytes(object);
        // Base64.DEFAULT wraps lines and ends with a newline, and string2Object accepts that
        // format.
        return Base64.encodeToString(buffer, Base64.DEFAULT);
    }

    private static Object fromBytes(byte[] buffer) throws IOException, ClassNotFoundException {
        // The class named in the stream must be loadable, otherwise ClassNotFoundException is
        // thrown.
        ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(buffer));
        Object object = ois.readObject();

        ois.close();
        return object;
    }

    private static byte[] toBytes(Serializable object) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(bos);

        oos.writeObject(object);
        // Closing flushes the stream's buffered block data, so it must happen before toByteArray
        // or the bytes could be incomplete.
        oos.close();

        return bos.toByteArray();
    }
}
