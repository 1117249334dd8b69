package com.fenretra.heartwish.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the server's envelope {"code":200,"msg":"…","data":…} and the chat and push frames
 * (their command is under "method"). Every getter answers "" for a missing key or unreadable JSON.
 */
public class JsonUtil {

    /**
     * data as text: an object or array as its JSON, a string or number as itself.
     */
    public static String getData(String json) {
        return getStringByKey("data", json);
    }

    public static String getMsg(String json) {
        return getStringByKey("msg", json);
    }

    /**
     * The value under key at the top level, as text.
     */
    public static String getStringByKey(String key, String json) {
        try {
            Object value = new JSONObject(json).opt(key);
            return value == null || value == JSONObject.NULL ? "" : String.valueOf(value);
        } catch (JSONException | NullPointerException e) {
            return "";
        }
    }

    public static boolean is200(String json) {
        return "200".equals(getStringByKey("code", json));
    }

    public static boolean is1(String json) {
        return "1".equals(getStringByKey("code", json));
    }

    /**
     * data when the server sends it as a plain string.
     */
    public static String getDataString(String json) {
        return getData(json);
    }

    /**
     * The new app version the server names in data.
     */
    public static String getXinData(String json) {
        return getData(json);
    }

    /**
     * The command of a chat or push frame, or null when it has none.
     */
    public static String getSocketCmd(String json) {
        String cmd = getStringByKey("method", json);
        return cmd.isEmpty() ? null : cmd;
    }
}
