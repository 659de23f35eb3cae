package app.positions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The areas of a multi-polygon.
 */
public final class MultiAreaPositions implements Positions {

  private static final long serialVersionUID = 1L;

  private final List<AreaPositions> children;

  public MultiAreaPositions(List<AreaPositions> children) {
    // The list is copied, then wrapped, so the caller's later changes don't show here.
    this.children = Collections.unmodifiableList(new ArrayList<>(children));
  }

  public List<AreaPositions> children() {
    return children;
  }

  @Override
  public int size() {
    return children.size();
  }

  @Override
  public Positions merge(Positions other) {
    if (other instanceof SinglePosition && ((SinglePosition) other).isEmpty()) {
      return this;
    }
    if (other instanceof MultiAreaPositions) {
      // Order is kept: this value's areas come first, then the other's.
      List<AreaPositions> joined = new ArrayList<>(children);
      joined.addAll(((MultiAreaPositions) other).children);
      return new MultiAreaPositions(joined);
    }
    if (other instanceof AreaPositions) {
      // A single area is appended as the last one.
      List<AreaPositions> joined = new ArrayList<>(children);
      joined.add((AreaPositions) other);
      return new MultiAreaPositions(joined);
    }

    // Lines and non-empty single positions are too shallow to join a multi-area.
    throw new IllegalArgumentException("Cannot merge " + getClass().getSimpleName() + " with " + other);
  }

  @Override
  public boolean equals(Object obj) {
    return obj == this || (obj instanceof MultiAreaPositions && children.equals(((MultiAreaPositions) obj).children));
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
