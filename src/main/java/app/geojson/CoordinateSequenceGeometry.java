package app.geojson;

import java.util.ArrayList;
import java.util.List;

import app.positions.LinearPositions;
import app.positions.SinglePosition;

/**
 * Base class for geometry types made of a sequence of positions,
 * such as LineString and MultiPoint.
 */
public abstract class CoordinateSequenceGeometry extends GeometryBase<LinearPositions> {
    private static final long serialVersionUID = 1L;

    /**
     * Builds a fresh list of new Point objects on every call.
     */
    public List<Point> getPoints() {
        List<Point> points = new ArrayList<>();
        for (SinglePosition position : toGeometry().children()) {
            points.add(new Point(position));
        }
        return points;
    }

    public CoordinateSequenceGeometry(LinearPositions coordinates) {
        super(coordinates);
    }

    /**
     * Throws IllegalArgumentException if there are fewer than 2 positions or they are not closed.
     */
    public LinearRing toLinearRing() {
        return new LinearRing(toGeometry());
    }
}
