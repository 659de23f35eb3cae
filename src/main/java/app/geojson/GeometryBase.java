package app.geojson;

import java.io.Serializable;
import java.util.Objects;

import app.positions.Positions;

/**
 * A geometry that holds one positions value; equal when the class and the positions are equal.
 */
public abstract class GeometryBase<P extends Positions> implements Geometry<P>, Serializable {

  private static final long serialVersionUID = 1L;

  public final P coordinates;

  public GeometryBase(P coordinates) {
    this.coordinates = coordinates;
  }

  @Override
  public P toGeometry() {
    return coordinates;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if ((obj == null) || (obj.getClass() != this.getClass())) {
      return false;
    }
    return Objects.equals(this.coordinates, ((GeometryBase<?>) obj).coordinates);
  }

  @Override
  public int hashCode() {
    return Objects.hash(getClass(), coordinates);
  }

  @Override
  public String toString() {
    return getClass().getSimpleName() + "{coordinates=" + coordinates + "}";
  }
}
