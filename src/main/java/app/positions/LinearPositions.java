package app.positions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The positions of a line or a ring, in order.
 */
public final class LinearPositions implements Positions {

  private static final long serialVersionUID = 1L;

  private final List<SinglePosition> children;

  public LinearPositions(List<SinglePosition> children) {
    // The list is copied, then wrapped, so the caller's later changes don't show here.
    this.children = Collections.unmodifiableList(new ArrayList<>(children));
  }

  public List<SinglePosition> children() {
    return children;
  }

  @Override
  public int size() {
    return children.size();
  }

  /** A ring: at least 4 positions, the last the same as the first. */
  public boolean isClosed() {
    // Fewer than 4 positions is never closed, even when the first equals the last. For example,
    // [a, b, a] is open.
    return children.size() >= 4 && children.get(0).equals(children.get(children.size() - 1));
  }

  @Override
  public Positions merge(Positions other) {
    if (other instanceof SinglePosition && ((SinglePosition) other).isEmpty()) {
      return this;
    }
    if (other instanceof LinearPositions) {
      // Two lines become an area, with this line first, so it is the outline for a polygon.
      return new AreaPositions(Arrays.asList(this, (LinearPositions) other));
    }
    if (other instanceof SinglePosition) {
      // A position is appended at the end of the line.
      List<SinglePosition> joined = new ArrayList<>(children);
      joined.add((SinglePosition) other);
      return new LinearPositions(joined);
    }
    if (other instanceof AreaPositions) {
      List<LinearPositions> joined = new ArrayList<>();
      // This line goes before the area's lines and becomes its first ring.
      joined.add(this);
      joined.addAll(((AreaPositions) other).children());
      return new AreaPositions(joined);
    }
    throw new IllegalArgumentException("Cannot merge " + getClass().getSimpleName() + " with " + other);
  }

  @Override
  public boolean equals(Object obj) {
    return obj == this || (obj instanceof LinearPositions && children.equals(((LinearPositions) obj).children));
  }

  @Override
  public int hashCode() {
    return children.hashCode();
  }

  @Override
  public String toString() {
    return children.toString();
  }
}
