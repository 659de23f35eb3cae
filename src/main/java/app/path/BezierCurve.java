/*
 * A cubic Bézier curve through four TrackPoints, with an estimate of its length from summed
 * chords.
 */
package app.path;

public class BezierCurve {
    public TrackPoint startPoint;
    public TrackPoint controlPoint1;
    public TrackPoint controlPoint2;
    public TrackPoint endPoint;

    public BezierCurve(TrackPoint startPoint, TrackPoint controlPoint1, TrackPoint controlPoint2, TrackPoint endPoint) {
        this.startPoint = startPoint;
        this.controlPoint1 = controlPoint1;
        this.controlPoint2 = controlPoint2;
        this.endPoint = endPoint;
    }


    /**
     * 计算曲线距离
     */
    public float calculateLength() {
        //生成11个点，计算10段
        int pointCount = 10;
        // The first pass only sets lastX and lastY, so the sum starts with the chord from t=0 to
        // t=0.1.
        double lastX = 0, lastY = 0;
        // Accumulates in a float, so each segment's fractional length is kept as it is added.
        float length = 0;
        for (int i = 0; i <= pointCount; i++) {
            float t = (float) i / pointCount;
            double x = bezierCoordinate(t, startPoint.x, controlPoint1.x, controlPoint2.x, endPoint.x);
            double y = bezierCoordinate(t, startPoint.y, controlPoint1.y, controlPoint2.y, endPoint.y);
            if (i > 0) {
                // A chord sum is never longer than the true arc. Example: (0,0), (10/3,0),
                // (20/3,0), (10,0) lies on a line and gives exactly 10.
                length += Math.sqrt((x - lastX) * (x - lastX) + (y - lastY) * (y - lastY));
            }
            lastX = x;
            lastY = y;
        }
        return length;
    }

    public double bezierCoordinate(float t,
                                   float p0,
                                   float p1,
                                   float p2,
                                   float p3) {
        // Bernstein form of the cubic: t=0 returns p0, t=1 returns p3, and t=0.5 returns
        // (p0+3p1+3p2+p3)/8.
        return p0 * (1.0 - t) * (1.0 - t) * (1.0 - t)
                + 3.0 * p1 * (1.0 - t) * (1.0 - t) * t
                + 3.0 * p2 * (1.0 - t) * t * t
                + p3 * t * t * t;
    }
}
