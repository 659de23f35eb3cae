package app.positions;

import java.io.Serializable;

/**
 * The coordinates of a geometry, by depth: one position (SinglePosition), a line (LinearPositions),
 * lines of an area (AreaPositions), areas (MultiAreaPositions).
 */
public interface Positions extends Serializable {

  /**
   * Joins two positions values: two of the same depth become the two children of the next depth;
   * one a level deeper than the other is added to it as a child. An empty position (NaN
   * coordinates) joins as the other value.
   */
  Positions merge(Positions other);

  /** Number of children (0 for one position). */
  int size();
}
