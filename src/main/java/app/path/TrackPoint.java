/*
 * An immutable point stamped with its creation time in milliseconds, giving straight-line distance
 * and speed per millisecond to another point.
 */
package app.path;

public class TrackPoint {
    public final float x;
    public final float y;
    public final long timestamp;

    public TrackPoint(float x, float y) {
        this.x = x;
        this.y = y;
        this.timestamp = System.currentTimeMillis();
    }

    public float distanceTo(TrackPoint other) {
        return (float) Math.sqrt(Math.pow(other.x - x, 2) + Math.pow(other.y - y, 2));
    }

    public float speedTo(TrackPoint other) {
        // Equal timestamps at the same position give 0/0, which is NaN and is returned as 0.
        float speed = distanceTo(other) / (timestamp - other.timestamp);
        if (Float.isNaN(speed)) {
            return 0f;
        }
        return speed;
    }
}
