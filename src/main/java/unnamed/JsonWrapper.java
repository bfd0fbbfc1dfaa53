/*
 * Wraps a JSONObject or JSONArray so callers can read fields without null checks. wrap converts
 * maps and collections, and parse tokenizes text. The accessors fall back to a shared empty
 * object, zero, false, NaN or an empty string when the wrapped value is missing or is the other
 * JSON kind. Child lookups through getItem and getObject return new wrappers. A chain such as
 * getObject("a").getObject("b").getInt("c") on data without "a" therefore ends in 0 instead of a
 * NullPointerException.
 */
package unnamed;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class JsonWrapper {
    // 构造空JsonObject和JsonArray，用于代替返回null应用逻辑层面的判空
    private static final JSONObject EMPTY_OBJECT = new JSONObject();
    private static final JSONArray EMPTY_ARRAY = new JSONArray();

    /**
     * 被包装的json 如果是collection类型，会转成json类型
     */
    private Object json;

    /**
     * 创建空的JsonWrapper，内部实现是HashMap
     *
     * @return 空的JsonWrapper
     */
    public static JsonWrapper create() {
        // Wrapping a new HashMap gives an empty JSONObject, which put can then fill.
        return wrap(new HashMap<String, Object>());
    }

    /**
     * 根据json对象，创建一个JsonWrapper
     *
     * @param obj json对象，HashMap、ArrayList、JsonObject、JsonArray均可以，默认会转成json
     * @return 创建的JsonWrapper
     */
    public static JsonWrapper wrap(Object obj) {
        // A value that matches none of the checks, such as null, a string or a number, leaves json
        // null; every accessor then treats the wrapper as empty.
        JsonWrapper jsonWrapper = new JsonWrapper();
        if (obj instanceof JSONArray || obj instanceof JSONObject) {
            jsonWrapper.json = obj;
        }
        if (obj instanceof Map) {
            jsonWrapper.json = new JSONObject((Map) obj);
        }
        if (obj instanceof Collection) {
            jsonWrapper.json = new JSONArray((Collection) obj);
        }
        return jsonWrapper;
    }

    /**
     * 解析json字符串
     *
     * @param str 用于解析的json字符串
     * @return 解析后的JsonWrapper
     */
    public static JsonWrapper parse(String str) {
        Object obj = null;
        if (str != null && str.length() >= 0) {
            try {
                // nextValue returns only the first value in the text. Only an object or array
                // survives wrap, so parse("42") yields a wrapper whose getValue is null and whose
                // length is 0.
                obj = new JSONTokener(str).nextValue();
            } catch (Exception e) {
                // Malformed text leaves obj null, so the caller gets an empty wrapper rather than
                // an exception.
                e.printStackTrace();
            }
        }
        return wrap(obj);
    }

    /**
     * 将JsonWrapper转成json对象
     *
     * @param obj JsonWrapper对象
     * @return JsonWrapper内部的json对象
     */
    private Object unwrap(Object obj) {
        // Lets put store the JSON held inside a nested wrapper rather than the wrapper object, so
        // toString serialises it as JSON.
        return obj instanceof JsonWrapper ? ((JsonWrapper) obj).getValue() : obj;
    }

    /**
     * 根据下标获取对象
     *
     * @param key 下标
     * @return 下标对应的对象
     */
    public JsonWrapper getItem(int key) {
        // opt returns null for an index out of range, so getItem(5) on a two-element array gives
        // an empty wrapper with length 0.
        return wrap(json instanceof JSONArray ? ((JSONArray) json).opt(key) : null);
    }

    public void put(String key, Object value) {
        // The write is skipped silently when the wrapper holds an array or nothing.
        if (json instanceof JSONObject) {
            try {
                ((JSONObject) json).put(key, unwrap(value));
            } catch (JSONException e) {
                // JSONException, which JSONObject.put raises for a null key or a NaN or infinite
                // number, is printed and swallowed, so the object keeps its previous contents.
                e.printStackTrace();
            }
        }
    }

    /**
     * 根据key获取对象
     *
     * @param key key的值
     * @return key对应的对象
     */
    public JsonWrapper getObject(String key) {
        return wrap(json instanceof JSONObject ? ((JSONObject) json).opt(key) : null);
    }

    /**
     * 获取wrap的json对象
     *
     * @return wrap的json对象
     */
    public Object getValue() {
        return json;
    }

    /**
     * 获取key对应的String值，如果值为null返回""
     *
     * @param key key值
     * @return key对应的值
     */
    public String getString(String key) {
        // optString returns "" for a missing key and never null.
        return getJsonObject().optString(key);
    }

    /**
     * 获取wrap的json对象，如果不是json类型，会返回EMPTY_OBJECT
     *
     * @return wrap的json对象，不会返回NULL
     */
    public JSONObject getJsonObject() {
        return json instanceof JSONObject ? (JSONObject) json : EMPTY_OBJECT;
    }

    /**
     * 获取json的长度，如果不是collection类型，返回0
     *
     * @return 集合的长度
     */
    public int length() {
        // An array reports its element count and an object its key count; a wrapper around nothing
        // reports 0.
        return json instanceof JSONArray ? ((JSONArray) json).length() : json instanceof JSONObject ? ((JSONObject) json).length() : 0;
    }

    /**
     * 获取key对应的整型值
     *
     * @param key key值
     * @return 整型值
     */
    public int getInt(String key) {
        return getJsonObject().optInt(key);
    }

    /**
     * 获取json的key迭代器
     *
     * @return key的迭代器
     */
    public Iterator keys() {
        return getJsonObject().keys();
    }

    /**
     * 获取key对应的boolean值，如果不存在或者不是boolean类型，返回false
     *
     * @param key key的值
     * @return key对应的boolean类型的值
     */
    public boolean getBoolean(String key) {
        return getJsonObject().optBoolean(key);
    }

    /**
     * 获取key对应的double数字，如果没有对应key，返回NaN
     *
     * @param key key的值
     * @return 获取key对应的double数字
     */
    public double getDouble(String key) {
        return getJsonObject().optDouble(key);
    }

    /**
     * 获取key对应的long数字，如果没有对应key，返回0
     *
     * @param key key的值
     * @return 获取key对应的long数字
     */
    public long getLong(String key) {
        return getJsonObject().optLong(key);
    }

    /**
     * 判断key下面是否有值
     *
     * @param key key值
     * @return key存在返回true，否则返回false
     */
    public boolean has(String key) {
        return getJsonObject().has(key);
    }

    /**
     * 获取wrap对象的Json字符串，如果不是json类型，返回""
     *
     * @return wrap对象的Json字符串
     */
    @Override
    public String toString() {
        // Returns the compact JSON text of the wrapped value, for example {"a":1}.
        return json instanceof JSONArray ? ((JSONArray) json).toString() : json instanceof JSONObject ? ((JSONObject) json).toString() : "";
    }
}
