package app.geojson;

import java.util.ArrayList;
import java.util.List;

import app.positions.AreaPositions;

/**
 * GeoJSON Polygon geometry. All of its lines must be closed.
 */
public class Polygon extends MultiLineString {

  private static final long serialVersionUID = 1L;

  public Polygon(AreaPositions coordinates) {
    super(coordinates);
    // MultiLineString's constructor checks nothing, so this is the only validation. Any unclosed
    // line throws.
    if (!coordinates.areAllClosed()) {
      throw new IllegalArgumentException("In a Polygon all the linear position must be closed");
    }
  }

  /**
   * Gets the lines of this polygon as {@link LinearRing} objects. If no lines
   * are specified, the returned list is empty and not null.
   *
   * @return a list of {@link LinearRing} objects, which construct this
   *         {@link Polygon}.
   */
  public List<LinearRing> getLinearRings() {
    // Builds a fresh list on each call. Every line goes through getLineStrings and then
    // toLinearRing, which validates it again.
    List<LinearRing> linearRings = new ArrayList<>();
    for (LineString lineString : getLineStrings()) {
      linearRings.add(lineString.toLinearRing());
    }
    return linearRings;
  }

  @Override
  public GeometryType type() {
    return GeometryType.POLYGON;
  }
}
