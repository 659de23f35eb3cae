/*
 * LineString geometry over linear positions; the constructor throws IllegalArgumentException for
 * fewer than 2 positions.
 */
package app.geojson;

import app.positions.LinearPositions;

/**
 * GeoJSON LineString geometry
 */
public class LineString extends CoordinateSequenceGeometry {

  private static final long serialVersionUID = 1L;

  public LineString(LinearPositions coordinates) {
    super(coordinates);
    if (coordinates.size() < 2) {
      throw new IllegalArgumentException("LineString must be composed by a minimum of 2 points.");
    }
  }

  @Override
  public GeometryType type() {
    return GeometryType.LINE_STRING;
  }
}
