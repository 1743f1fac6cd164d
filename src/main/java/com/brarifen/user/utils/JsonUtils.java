/*
 * Thin Gson wrappers that parse JSON into one object or a typed list, or serialize a string-keyed
 * map; each call creates a new Gson instance.
 */
package com.brarifen.user.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

public class JsonUtils {

    public static <T> T fromJson2(String jsonString, Class<T> type) {
        T t;
        Gson gson = new Gson();
        t = gson.fromJson(jsonString, type);
        return t;
    }

    public static <T> List<T> fromJsonList(String jsonString, Class<T> type) {
        Gson gson = new Gson();
        // getParameterized builds List<type> at runtime, so the elements are created as type.
        return gson.fromJson(jsonString, TypeToken.getParameterized(List.class, type).getType());
    }

    public static <T> String toJson2(Map<String, T> obj) {
        Gson gson = new Gson();
        return gson.toJson(obj);
    }
}
