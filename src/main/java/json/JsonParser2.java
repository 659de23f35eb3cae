package json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import gsonadapter.GsonTypeAdapterFactory;

import app.geojson.ParseBeanB;
import app.geojson.ParseBeanC;
import app.geojson.ParseBeanD;
import app.geojson.ParseResult;

/**
 * Tries several bean shapes on the same JSON and returns the first that parses.
 */
public class JsonParser2 {
    public static final Gson gson = new GsonBuilder()
            .registerTypeAdapterFactory(new GsonTypeAdapterFactory()).create();

    /**
     * 解析json
     *
     * @param json json字符串
     * @return 解析结果，如果有错误，会返回为null
     */
    public static ParseResult parse(String json) {
        // Order matters: a JSON that fits C is never tried as B or D, and fromJson returns null
        // for empty input, letting the next shape run.
        ParseResult result = parseAsBeanC(json);
        if (result == null) {
            result = parseAsBeanB(json);
            if (result == null) {
                result = parseAsBeanD(json);
            }
        }
        // Null only when all three parses failed or gave null.
        return result;
    }

    public static ParseBeanB parseAsBeanB(String json) {
        ParseBeanB beanB = null;
        try {
            beanB = gson.fromJson(json, ParseBeanB.class);
        } catch (Exception e) {
            beanB = null;
        }
        return beanB;
    }

    public static ParseBeanC parseAsBeanC(String json) {
        ParseBeanC beanC = null;
        try {
            beanC = gson.fromJson(json, ParseBeanC.class);
        } catch (Exception e) {
            beanC = null;
        }
        return beanC;
    }

    /**
     * Parsed as the raw class, so the generic element type is not known to Gson.
     */
    public static ParseBeanD<?> parseAsBeanD(String json) {
        ParseBeanD<?> beanD = null;
        try {
            beanD = gson.fromJson(json, ParseBeanD.class);
        } catch (Exception e) {
            beanD = null;
        }
        return beanD;
    }
}
