/*
 * Converts the time since an earlier SystemClock.elapsedRealtimeNanos reading into milliseconds.
 */
package app.core.util;

import android.os.SystemClock;

public final class ElapsedTime {
    /**
     * Equals 1e-6.
     */
    public static final double NANOS_TO_MILLIS = 1.0 / Math.pow(10.0, 6.0);

    public static final int ZERO = 0;

    public static double elapsedMillisSince(long l) {
        return (SystemClock.elapsedRealtimeNanos() - l) * NANOS_TO_MILLIS;
    }
}
