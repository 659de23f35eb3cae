/*
 * Geometry over area positions, each child being a linear sequence; getLineStrings wraps every
 * child in a new LineString on each call.
 */
package app.geojson;

import java.util.ArrayList;
import java.util.List;

import app.positions.AreaPositions;
import app.positions.LinearPositions;

/**
 * GeoJSON MultiLineString geometry
 */
public class MultiLineString extends GeometryBase<AreaPositions> {

  private static final long serialVersionUID = 1L;

  /**
   * A child with fewer than 2 positions makes LineString throw here, not when this object is
   * built.
   */
  public List<LineString> getLineStrings() {
    List<LineString> lineStrings = new ArrayList<>();
    for (LinearPositions positions : toGeometry().children()) {
      lineStrings.add(new LineString(positions));
    }
    return lineStrings;
  }

  public MultiLineString(AreaPositions coordinates) {
    super(coordinates);
  }

  @Override
  public GeometryType type() {
    return GeometryType.MULTI_LINE_STRING;
  }
}
