package app.geojson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import app.positions.Positions;
import app.positions.SinglePosition;

public class GeometryCollection implements Geometry<Positions>, Serializable {

  private static final long serialVersionUID = 1L;

  public final List<Geometry<?>> geometries;

  public GeometryCollection(List<Geometry<?>> geometries) {
    this.geometries = geometries;
  }

  /**
   * Merges the positions of all geometries, starting from an empty position.
   *
   * @return the positions of this collection
   */
  @Override
  public Positions toGeometry() {
    // Starts from an all-NaN single position, so an empty collection yields that NaN position.
    Positions geom = new SinglePosition(
        Double.NaN,
        Double.NaN,
        Double.NaN
    );

    for (Geometry<?> g : geometries) {
      geom = geom.merge(g.toGeometry());
    }
    return geom;
  }

  /**
   * Creates a collection from the given geometries. A {@link List} is used
   * directly, any other {@link Iterable} is copied into a new list.
   *
   * @param geometries the geometries of this GeometryCollection
   * @return a new instance of this class defined by the provided geometries
   */
  public static GeometryCollection of(Iterable<Geometry<?>> geometries) {
    List<Geometry<?>> list;
    // A List is kept by reference, so later changes to it show in this collection. Any other
    // Iterable is copied once.
    if (geometries instanceof List) {
      list = (List<Geometry<?>>) geometries;
    } else {
      list = new ArrayList<>();
      for (Geometry<?> g : geometries) {
        list.add(g);
      }
    }
    return new GeometryCollection(list);
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if ((obj == null) || (obj.getClass() != this.getClass())) {
      return false;
    }

    GeometryCollection that = (GeometryCollection) obj;
    // Order matters: the same geometries in another order are not equal.
    return Objects.equals(this.geometries, that.geometries);
  }

  @Override
  public int hashCode() {
    return Objects.hash(getClass(), geometries);
  }

  /**
   * Gives all of the {@link Geometry} in this collection.
   *
   * @return a read-only {@link List} of all {@link Geometry}
   */
  public List<Geometry<?>> getGeometries() {
    // A read-only view. The backing list can still change through a caller that passed it to of.
    return Collections.unmodifiableList(geometries);
  }

  @Override
  public String toString() {
    return "GeometryCollection{"
      + "geometries: " + Objects.toString(geometries)
      + "}";
  }

  @Override
  public GeometryType type() {
    return GeometryType.GEOMETRY_COLLECTION;
  }
}
