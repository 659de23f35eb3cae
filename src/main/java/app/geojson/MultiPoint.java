/*
 * MultiPoint geometry over a sequence of positions; unlike LineString it adds no check of its own.
 */
package app.geojson;

import app.positions.LinearPositions;

/**
 * GeoJSON MultiPoint geometry
 */
public class MultiPoint extends CoordinateSequenceGeometry {

  private static final long serialVersionUID = 1L;

  public MultiPoint(LinearPositions coordinates) {
    super(coordinates);
  }

  @Override
  public GeometryType type() {
    return GeometryType.MULTI_POINT;
  }
}
