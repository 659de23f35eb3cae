package app.positions;

import java.util.Arrays;
import java.util.Objects;

/**
 * One position: x is the longitude, y the latitude, z the altitude (NaN when absent).
 */
public final class SinglePosition implements Positions {

  private static final long serialVersionUID = 1L;

  private final double x;
  private final double y;
  private final double z;

  public SinglePosition(double x, double y, double z) {
    this.x = x;
    this.y = y;
    this.z = z;
  }

  public double x() {
    return x;
  }

  public double y() {
    return y;
  }

  public double z() {
    return z;
  }

  public boolean isEmpty() {
    // Emptiness needs both x and y to be NaN; z is not considered.
    return Double.isNaN(x) && Double.isNaN(y);
  }

  @Override
  public Positions merge(Positions other) {
    if (isEmpty()) {
      // An empty position yields the other value itself, whatever its depth.
      return other;
    }
    if (other instanceof SinglePosition) {
      if (((SinglePosition) other).isEmpty()) {
        return this;
      }
      // Two positions make a two-point line in call order.
      return new LinearPositions(Arrays.asList(this, (SinglePosition) other));
    }
    if (other instanceof LinearPositions) {
      // Delegates, so the position is appended to the end of the line rather than put first.
      return ((LinearPositions) other).merge(this);
    }
    // Areas and multi-areas never take a lone position.
    throw new IllegalArgumentException("Cannot merge a position with " + other);
  }

  @Override
  public int size() {
    return 0;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof SinglePosition)) {
      return false;
    }
    SinglePosition that = (SinglePosition) obj;
    // Double.compare counts NaN as equal to NaN, so two positions without altitude are equal. It
    // also tells 0.0 from -0.0.
    return Double.compare(x, that.x) == 0 && Double.compare(y, that.y) == 0 && Double.compare(z, that.z) == 0;
  }

  @Override
  public int hashCode() {
    return Objects.hash(x, y, z);
  }

  @Override
  public String toString() {
    return "[" + x + ", " + y + (Double.isNaN(z) ? "" : ", " + z) + "]";
  }
}
