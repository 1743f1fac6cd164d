/*
 * Parses a socket.io event array and returns its data element, always as a String.
 */
package com.brarifen.user.utils;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 解析 socket.io 事件帧去掉 "42" 之后的部分，例如 ["message","{\"type\":\"p2pChat\"}"]，返回事件数据
 * （第二个元素）。数据是字符串时原样返回，是对象或数组时返回其 JSON 文本。
 */
public class JsonParser {

    private JsonParser() {
    }

    public static Object parse(String json) throws JSONException {
        JSONArray event = new JSONArray(json);
        // Invalid JSON, or an array with fewer than two elements, throws JSONException to the
        // caller. Non-string data such as a number is also returned through toString.
        Object data = event.get(1);
        if (data instanceof String) {
            return data;
        }
        return data.toString();
    }
}
