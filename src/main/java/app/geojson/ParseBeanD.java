package app.geojson;

import app.positions.Positions;

/**
 * A GeoJSON geometry, backed by its positions.
 */
public interface ParseBeanD<P extends Positions> extends ParseResult {

  P toGeometry();

  /**
   * Each geometry reports its kind here; GeometryBase leaves it to the subclasses.
   */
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
