/*
 * Mutable holder pairing a long timestamp with an int count, reachable both as public fields and
 * through plain getters and setters.
 */
package app.data;

public class TimedValue {
    public long timestamp;
    public int count;

    public TimedValue(long timestamp, int count) {
        this.timestamp = timestamp;
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
