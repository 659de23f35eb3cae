package app.geojson;

/**
 * A parsed GeoJSON object: a feature collection (FeatureCollection), a feature (Feature) or a
 * geometry (Geometry).
 */
public interface GeoJson {
}
