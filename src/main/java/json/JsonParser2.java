package json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import gsonadapter.GsonTypeAdapterFactory;

import app.geojson.Feature;
import app.geojson.FeatureCollection;
import app.geojson.Geometry;
import app.geojson.GeoJson;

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
    public static GeoJson parse(String json) {
        // Order matters: a JSON that fits a feature collection is never tried as a feature or a
        // geometry, and fromJson returns null for empty input, letting the next shape run.
        GeoJson result = parseAsFeatureCollection(json);
        if (result == null) {
            result = parseAsFeature(json);
            if (result == null) {
                result = parseAsGeometry(json);
            }
        }
        // Null only when all three parses failed or gave null.
        return result;
    }

    public static Feature parseAsFeature(String json) {
        Feature feature = null;
        try {
            feature = gson.fromJson(json, Feature.class);
        } catch (Exception e) {
            feature = null;
        }
        return feature;
    }

    public static FeatureCollection parseAsFeatureCollection(String json) {
        FeatureCollection featureCollection = null;
        try {
            featureCollection = gson.fromJson(json, FeatureCollection.class);
        } catch (Exception e) {
            featureCollection = null;
        }
        return featureCollection;
    }

    /**
     * Parsed as the raw class, so the generic element type is not known to Gson.
     */
    public static Geometry<?> parseAsGeometry(String json) {
        Geometry<?> geometry = null;
        try {
            geometry = gson.fromJson(json, Geometry.class);
        } catch (Exception e) {
            geometry = null;
        }
        return geometry;
    }
}
