/*
 * Thin wrappers over fastjson's JSON class: they turn an object into JSON text and parse text back
 * into an object or into a list of one class.
 */
package com.welrazo.shiye.utils;

import com.alibaba.fastjson.JSON;

import java.util.List;

public final class JsonUtils {
    public static String toJson(Object object) {
        return JSON.toJSONString(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }

    public static <T> List<T> fromJsonList(String json, Class<T> clazz) {
        return JSON.parseArray(json, clazz);
    }
}
