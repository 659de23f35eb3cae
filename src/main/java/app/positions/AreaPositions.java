package app.positions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The lines of a multi-line or the rings of a polygon (the first ring is the outline).
 */
public final class AreaPositions implements Positions {

  private static final long serialVersionUID = 1L;

  private final List<LinearPositions> children;

  public AreaPositions(List<LinearPositions> children) {
    // The list is copied, then wrapped, so later changes to the caller's list don't show here and
    // children() can't be modified.
    this.children = Collections.unmodifiableList(new ArrayList<>(children));
  }

  public List<LinearPositions> children() {
    return children;
  }

  @Override
  public int size() {
    return children.size();
  }

  /**
   * Also true when there are no children.
   */
  public boolean areAllClosed() {
    for (LinearPositions line : children) {
      if (!line.isClosed()) {
        return false;
      }
    }
    return true;
  }

  @Override
  public Positions merge(Positions other) {
    // An empty position leaves this value unchanged.
    if (other instanceof SinglePosition && ((SinglePosition) other).isEmpty()) {
      return this;
    }
    if (other instanceof AreaPositions) {
      // Two areas become a multi-area, with this one first.
      return new MultiAreaPositions(Arrays.asList(this, (AreaPositions) other));
    }
    if (other instanceof LinearPositions) {
      // A line is appended after the existing lines, so the first line stays the outline.
      List<LinearPositions> joined = new ArrayList<>(children);
      joined.add((LinearPositions) other);
      return new AreaPositions(joined);
    }
    if (other instanceof MultiAreaPositions) {
      List<AreaPositions> joined = new ArrayList<>();
      // This area goes before the other value's areas.
      joined.add(this);
      joined.addAll(((MultiAreaPositions) other).children());
      return new MultiAreaPositions(joined);
    }
    // A non-empty single position cannot join an area directly.
    throw new IllegalArgumentException("Cannot merge " + getClass().getSimpleName() + " with " + other);
  }

  @Override
  public boolean equals(Object obj) {
    return obj == this || (obj instanceof AreaPositions && children.equals(((AreaPositions) obj).children));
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
