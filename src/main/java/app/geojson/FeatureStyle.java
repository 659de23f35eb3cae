/*
 * Style values for a map feature, read from a Feature's properties. fromFeature copies each
 * property into a JsonObject and lets Gson map matching keys onto the fields of the requested
 * FeatureStyle subclass.
 */
package app.geojson;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class  FeatureStyle {
    public String src;
    public String color;//边界颜色
    public Integer weight;//边界宽度
    public String fillColor;//填充颜色
    public Double opacity;//边界透明度
    public Double fillOpacity;//填充透明度

    /**
     * Returns null for a null feature or when Gson throws, for example when a property's JSON type
     * does not fit its field. Keys with no matching field are ignored.
     */
    public static <T extends FeatureStyle> T fromFeature(Feature feature, Class<T> forClass) {
        if (feature == null) {
            return null;
        }

        JsonObject styleJson = new JsonObject();
        for (String propName : feature.getProperties().keySet()) {
            styleJson.add(propName, feature.getProperties().get(propName));
        }
        T instance = null;
        try {
            instance = GSON.fromJson(styleJson.toString(), forClass);
        } catch (Exception e) {
            //ignore
        }
        return instance;
    }

    public static final Gson GSON = new Gson();

    public String getColor() {
        return color;
    }

    public String getFillColor() {
        return fillColor;
    }

    public Double getFillOpacity() {
        return fillOpacity;
    }

    public Double getOpacity() {
        return opacity;
    }

    public String getSrc() {
        return src;
    }

    public Integer getWeight() {
        return weight;
    }

    @Override
    public String toString() {

        return "color=" + color + ",weight=" + weight + ",fillColor=" + fillColor + ",opacity=" + opacity + ",fillOpacity=" + fillOpacity + ",src=" + src;
    }
}
