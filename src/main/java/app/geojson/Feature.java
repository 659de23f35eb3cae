package app.geojson;

import com.google.gson.JsonElement;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * A GeoJSON Feature: a geometry with properties and an optional id.
 */
public class Feature implements GeoJson, Serializable {

  private static final long serialVersionUID = 1L;

  public final Geometry<?> geometry;

  /**
   * The caller's map is kept by reference, not copied. Later changes to it show through
   * getProperties and no longer match the cached hash.
   */
  public final Map<String, JsonElement> properties;

  public final String featureId;

  // Cached hash code
  public transient Integer cachedHashCode = null;

  /**
   * Create a new instance of this class by giving the feature "geometry",
   * "properties" and "id".
   *
   * @param geometry
   *            a representation of the feature geometry
   * @param properties
   *            a {@code Map} representation of the feature properties
   * @param featureId
   *            the feature id, may be null
   */
  public Feature(Geometry<?> geometry, Map<String, JsonElement> properties, String featureId) {
    this.geometry = geometry;
    this.properties = properties;
    this.featureId = featureId;
  }

  /**
   * Gets the geometry making up the given feature.
   *
   * @return this features geometry
   */
  public Geometry<?> getGeometry() {
    return geometry;
  }

  /**
   * Gets the id associated with this feature. If no id is assigned
   * {@code null} is returned.
   *
   * @return this features {@code String} id or null if it has no id
   */
  public String getId() {
    return featureId;
  }

  /**
   * Gets a read-only {@link Map} holding all of the feature properties.
   *
   * @return a {@link Map} containing each property with the key being the
   *         properties name and the value being the properties value
   */
  public Map<String, JsonElement> getProperties() {
    // This is a read-only view only. The backing map can still change through whoever holds it.
    return Collections.unmodifiableMap(properties);
  }

  @Override
  public String toString() {
    return "Feature{"
      + "geometry=" + geometry + ", "
      + "properties=" + properties + ", "
      + "id=" + featureId
      + "}";
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    // Comparing getClass means a subclass instance is never equal to a Feature.
    if ((obj == null) || (obj.getClass() != this.getClass())) {
      return false;
    }

    Feature that = (Feature) obj;
    // featureId may be null. Objects.equals treats two nulls as equal.
    return Objects.equals(this.featureId, that.featureId)
      && Objects.equals(this.properties, that.properties)
      && Objects.equals(this.geometry, that.geometry);
  }

  @Override
  public int hashCode() {
    // Computed once and cached, so this assumes properties and geometry do not change afterwards.
    // The cache is transient, so it is recomputed after deserialization.
    if (cachedHashCode == null) {
      cachedHashCode = Objects.hash(getClass(), featureId, geometry, properties);
    }
    return cachedHashCode;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static class Builder {

    public Geometry<?> geometry = null;

    public final Map<String, JsonElement> properties
      = new HashMap<>(240);

    public String featureId = null;

    /**
     * The builder's map goes to the feature by reference. Further putProperty calls on this
     * builder change features already built.
     */
    public Feature build() {
      // Geometry is the only required field. The id may stay null and properties may be empty.
      if (geometry == null) {
        throw new IllegalStateException("geometry is required to build a Feature");
      }

      return new Feature(
        geometry,
        properties,
        featureId
      );
    }

    public Builder setGeometry(Geometry<?> geometry) {
      this.geometry = geometry;
      return this;
    }

    public Builder setId(String identifier) {
      featureId = identifier;
      return this;
    }

    /**
     * Keys already present are overwritten. A null map throws NullPointerException.
     */
    public Builder putAllProperties(Map<String, JsonElement> properties) {
      this.properties.putAll(properties);
      return this;
    }

    public Builder putProperty(String key, JsonElement value) {
      properties.put(key, value);
      return this;
    }
  }
}
