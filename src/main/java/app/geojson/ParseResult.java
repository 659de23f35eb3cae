package app.geojson;

/**
 * A parsed GeoJSON object: a feature collection (ParseBeanC), a feature (ParseBeanB) or a
 * geometry (ParseBeanD).
 */
public interface ParseResult {
}
