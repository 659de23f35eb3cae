/*
 * MultiPolygon geometry over multi-area positions; getPolygons builds a fresh Polygon from each
 * child area on every call.
 */
package app.geojson;

import java.util.ArrayList;
import java.util.List;

import app.positions.AreaPositions;
import app.positions.MultiAreaPositions;

/**
 * GeoJSON MultiPolygon geometry
 */
public class MultiPolygon extends GeometryBase<MultiAreaPositions> {

  private static final long serialVersionUID = 1L;

  public List<Polygon> getPolygons() {
    List<Polygon> polygons = new ArrayList<>();
    // Polygon requires every ring to be closed, so an unclosed child throws
    // IllegalArgumentException here rather than in this constructor.
    for (AreaPositions coordinates : toGeometry().children()) {
      polygons.add(new Polygon(coordinates));
    }
    return polygons;
  }

  public MultiPolygon(MultiAreaPositions coordinates) {
    super(coordinates);
  }

  @Override
  public GeometryType type() {
    return GeometryType.MULTI_POLYGON;
  }
}
