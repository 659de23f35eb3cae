/*
 * LineString subclass that also requires closed positions. The inherited check for at least 2
 * positions runs first, then isClosed, and either failure throws IllegalArgumentException.
 */
package app.geojson;

import app.positions.LinearPositions;

/**
 * GeoJSON LinearRing geometry
 */
public class LinearRing extends LineString {

  private static final long serialVersionUID = 1L;

  public LinearRing(LinearPositions coordinates) {
    super(coordinates);
    if (!coordinates.isClosed()) {
      throw new IllegalArgumentException("LinearRing must be composed by a minimum of 4 "
        + "points with the first and the last that are the same.");
    }
  }

  @Override
  public GeometryType type() {
    return GeometryType.LINEAR_RING;
  }
}
