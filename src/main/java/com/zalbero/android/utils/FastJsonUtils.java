/*
 * Thin static wrappers over fastjson's JSON class that give an untyped JSONObject, one bean of a
 * given class, or a list of beans from a JSON array.
 */
package com.zalbero.android.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * Turns the server's JSON into beans with fastjson.
 */
public class FastJsonUtils {

    public static JSONObject parseObject(String json) {
        return JSON.parseObject(json);
    }

    public static <T> T parseObject(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }

    /**
     * json must hold a JSON array; each element is bound to clazz.
     */
    public static <T> List<T> getObjectsList(String json, Class<T> clazz) {
        return JSON.parseArray(json, clazz);
    }
}
