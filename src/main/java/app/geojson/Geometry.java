package app.geojson;

import app.positions.Positions;

/**
 * A GeoJSON geometry, backed by its positions.
 */
public interface Geometry<P extends Positions> extends GeoJson {

  P toGeometry();

  GeometryType type();

  enum GeometryType {
    POINT,
    MULTI_POINT,
    LINE_STRING,
    LINEAR_RING,
    MULTI_LINE_STRING,
    POLYGON,
    MULTI_POLYGON,
    GEOMETRY_COLLECTION
  }
}
