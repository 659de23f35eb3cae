package util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * org.json 的容错读取：解析失败或字段不是对象时返回 null
 */
public class JsonUtil {

    public static JSONObject parse(String json) {
        if (json == null) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }

    public static JSONObject getObject(JSONObject json, String key) {
        return json == null ? null : json.optJSONObject(key);
    }
}
