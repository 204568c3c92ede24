/*
 * A 2D point stamped with the wall-clock time in milliseconds when it is created, so two points
 * give a distance and an elapsed time, and from those a speed.
 */
package com.sk.weichat.helper;

public class TimedPoint {

    public final float x;
    public final float y;
    public final long timestamp;

    public TimedPoint(final float x, final float y) {
        this.x = x;
        this.y = y;
        this.timestamp = System.currentTimeMillis();
    }

    public float speedTo(TimedPoint end) {
        // Speed is distance over this.timestamp minus end.timestamp, so calling it on the later
        // point gives a positive value; for example, 10 units apart and 5 ms apart gives 2.0. Zero
        // distance in zero time gives NaN, which becomes 0; a nonzero distance in zero time gives
        // Infinity, which is returned as is.
        float velocity = distanceTo(end) / (timestamp - end.timestamp);
        if (Float.isNaN(velocity)) {
            velocity = 0.0f;
        }
        return velocity;
    }

    public float distanceTo(TimedPoint point) {
        return (float) Math.sqrt(Math.pow(point.x - x, 2) + Math.pow(point.y - y, 2));
    }
}
