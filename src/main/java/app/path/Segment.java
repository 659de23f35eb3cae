/*
 * Two track points grouped as one straight piece, with no behavior.
 */
package app.path;

public class Segment {
    public TrackPoint start;
    public TrackPoint end;

    public Segment(TrackPoint start, TrackPoint end) {
        this.start = start;
        this.end = end;
    }
}
