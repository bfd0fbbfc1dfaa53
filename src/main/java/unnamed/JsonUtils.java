package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Reads the fields every reply shares, and turns a JSON array into beans.
 */
public class JsonUtils {

    /** The reply's int status_code; 0 when the text is not a JSON object or has none. */
    public static int getCode(String json) {
        try {
            return new JSONObject(json).optInt("status_code");
        } catch (JSONException e) {
            return 0;
        }
    }

    /** The reply's message, ret_msg. */
    public static String getMessage(String json) {
        return getMessageByName(json, "ret_msg");
    }

    /** One field of the reply as text (a nested array or object as its JSON); "" when absent. */
    public static String getMessageByName(String json, String name) {
        try {
            return new JSONObject(json).optString(name);
        } catch (JSONException e) {
            return "";
        }
    }

    /**
     * Each object of the array becomes one bean: a field "product_name" goes to the bean's
     * one-argument setter setProduct_name (the name compared without case), converted to the
     * setter's type (String, int, long, double, boolean). Fields without a setter are skipped.
     */
    public static <T> List<T> jsonToArray(String json, Class<T> type) {
        List<T> list = new ArrayList<T>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                T bean = type.newInstance();
                Iterator<String> keys = object.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    Method setter = findSetter(type, "set" + key);
                    if (setter != null) {
                        try {
                            setter.invoke(bean, convert(object, key, setter.getParameterTypes()[0]));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                list.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    private static Method findSetter(Class<?> type, String name) {
        for (Method method : type.getMethods()) {
            if (method.getParameterTypes().length == 1 && method.getName().equalsIgnoreCase(name)) {
                return method;
            }
        }
        return null;
    }

    private static Object convert(JSONObject object, String key, Class<?> target) throws JSONException {
        if (target == int.class || target == Integer.class) {
            return object.getInt(key);
        } else if (target == long.class || target == Long.class) {
            return object.getLong(key);
        } else if (target == double.class || target == Double.class) {
            return object.getDouble(key);
        } else if (target == boolean.class || target == Boolean.class) {
            return object.getBoolean(key);
        } else if (object.isNull(key)) {
            return null;
        }
        return object.getString(key);
    }
}
