package gsonadapter;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.geojson.GeometryCollection;
import app.geojson.LineString;
import app.geojson.MultiLineString;
import app.geojson.MultiPoint;
import app.geojson.MultiPolygon;
import app.geojson.Feature;
import app.geojson.FeatureCollection;
import app.geojson.Geometry;
import app.geojson.Point;
import app.geojson.Polygon;
import app.positions.AreaPositions;
import app.positions.LinearPositions;
import app.positions.MultiAreaPositions;
import app.positions.SinglePosition;

/**
 * Reads GeoJSON (RFC 7946) into the app's model: FeatureCollection, Feature and the geometries
 * (Geometry). A document whose "type" does not fit the requested class
 * is rejected with JsonParseException, so callers can try the next shape.
 */
public class GsonTypeAdapterFactory implements TypeAdapterFactory {

  @Override
  @SuppressWarnings("unchecked")
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    final Class<? super T> raw = type.getRawType();
    if (raw != FeatureCollection.class && raw != Feature.class && !Geometry.class.isAssignableFrom(raw)) {
      return null;
    }
    return new TypeAdapter<T>() {
      @Override
      public void write(JsonWriter out, T value) throws IOException {
        throw new UnsupportedOperationException("GeoJSON is only read");
      }

      @Override
      public T read(JsonReader in) throws IOException {
        JsonElement element = JsonParser.parseReader(in);
        if (element == null || element.isJsonNull()) {
          return null;
        }
        Object parsed;
        if (raw == FeatureCollection.class) {
          parsed = readFeatureCollection(element);
        } else if (raw == Feature.class) {
          parsed = readFeature(element);
        } else {
          parsed = readGeometry(element);
        }
        if (!raw.isInstance(parsed)) {
          throw new JsonParseException("GeoJSON " + parsed.getClass().getSimpleName() + " is not a " + raw.getSimpleName());
        }
        return (T) parsed;
      }
    };
  }

  static JsonObject objectOfType(JsonElement element, String expectedType) {
    if (!element.isJsonObject()) {
      throw new JsonParseException("GeoJSON object expected");
    }
    JsonObject object = element.getAsJsonObject();
    JsonElement type = object.get("type");
    String typeName = type == null || type.isJsonNull() ? null : type.getAsString();
    if (expectedType != null && !expectedType.equals(typeName)) {
      throw new JsonParseException("GeoJSON type " + typeName + " where " + expectedType + " was expected");
    }
    return object;
  }

  static FeatureCollection readFeatureCollection(JsonElement element) {
    JsonObject object = objectOfType(element, "FeatureCollection");
    List<Feature> features = new ArrayList<>();
    JsonElement array = object.get("features");
    if (array != null && array.isJsonArray()) {
      for (JsonElement feature : array.getAsJsonArray()) {
        features.add(readFeature(feature));
      }
    }
    return new FeatureCollection(features);
  }

  static Feature readFeature(JsonElement element) {
    JsonObject object = objectOfType(element, "Feature");
    Feature.Builder builder = Feature.builder();
    JsonElement geometry = object.get("geometry");
    if (geometry != null && !geometry.isJsonNull()) {
      builder.setGeometry(readGeometry(geometry));
    }
    JsonElement properties = object.get("properties");
    if (properties != null && properties.isJsonObject()) {
      Map<String, JsonElement> map = new LinkedHashMap<>();
      for (Map.Entry<String, JsonElement> entry : properties.getAsJsonObject().entrySet()) {
        map.put(entry.getKey(), entry.getValue());
      }
      builder.putAllProperties(map);
    }
    JsonElement id = object.get("id");
    if (id != null && !id.isJsonNull()) {
      builder.setId(id.getAsString());
    }
    return builder.build();
  }

  static Geometry<?> readGeometry(JsonElement element) {
    JsonObject object = objectOfType(element, null);
    String type = object.has("type") ? object.get("type").getAsString() : "";
    if ("GeometryCollection".equals(type)) {
      List<Geometry<?>> geometries = new ArrayList<>();
      JsonElement array = object.get("geometries");
      if (array != null && array.isJsonArray()) {
        for (JsonElement geometry : array.getAsJsonArray()) {
          geometries.add(readGeometry(geometry));
        }
      }
      return new GeometryCollection(geometries);
    }
    JsonElement coordinates = object.get("coordinates");
    if (coordinates == null || !coordinates.isJsonArray()) {
      throw new JsonParseException("GeoJSON geometry " + type + " without coordinates");
    }
    JsonArray array = coordinates.getAsJsonArray();
    switch (type) {
      case "Point":
        return new Point(position(array));
      case "MultiPoint":
        return new MultiPoint(line(array));
      case "LineString":
        return new LineString(line(array));
      case "MultiLineString":
        return new MultiLineString(area(array));
      case "Polygon":
        return new Polygon(area(array));
      case "MultiPolygon":
        List<AreaPositions> areas = new ArrayList<>();
        for (JsonElement polygon : array) {
          areas.add(area(polygon.getAsJsonArray()));
        }
        return new MultiPolygon(new MultiAreaPositions(areas));
      default:
        throw new JsonParseException("Unknown GeoJSON geometry type " + type);
    }
  }

  static SinglePosition position(JsonArray array) {
    if (array.size() < 2) {
      throw new JsonParseException("GeoJSON position needs longitude and latitude");
    }
    double z = array.size() > 2 ? array.get(2).getAsDouble() : Double.NaN;
    return new SinglePosition(array.get(0).getAsDouble(), array.get(1).getAsDouble(), z);
  }

  static LinearPositions line(JsonArray array) {
    List<SinglePosition> positions = new ArrayList<>();
    for (JsonElement position : array) {
      positions.add(position(position.getAsJsonArray()));
    }
    return new LinearPositions(positions);
  }

  static AreaPositions area(JsonArray array) {
    List<LinearPositions> lines = new ArrayList<>();
    for (JsonElement line : array) {
      lines.add(line(line.getAsJsonArray()));
    }
    return new AreaPositions(lines);
  }
}
