/*
 * Point geometry over a single position; getX and getY read that position's x and y, and no other
 * check is added.
 */
package app.geojson;

import app.positions.SinglePosition;

/**
 * GeoJSON Point geometry
 */
public class Point extends GeometryBase<SinglePosition> {

  private static final long serialVersionUID = 1L;

  public Point(SinglePosition coordinate) {
    super(coordinate);
  }

  public double getX() {
    return toGeometry().x();
  }

  public double getY() {
    return toGeometry().y();
  }

  @Override
  public GeometryType type() {
    return GeometryType.POINT;
  }
}
