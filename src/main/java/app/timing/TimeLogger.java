/*
 * Measures elapsed wall-clock time per tag while the static enabled flag is on. startTiming
 * records the current millis in a shared map, and stopTiming removes the entry and logs and
 * returns the difference. While disabled, both do nothing and stopTiming returns -1.
 */
package app.timing;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class TimeLogger {
    public static boolean enabled;
    public static Map<String, Long> startTimes = new HashMap<>();

    public static int stopTiming(String tag) {
        if (!enabled) {
            return -1;
        }
        final long stoppTime = System.currentTimeMillis();
        long startTime = 0L;
        // A tag that was never started keeps startTime at 0, so the result is the whole current
        // epoch in millis, truncated by the int cast.
        if (startTimes.containsKey(tag)) {
            startTime = startTimes.get(tag);
        }

        startTimes.remove(tag);

        long elapsed = stoppTime - startTime;

        Log.v("Timber", String.format(" %s run time:%s ms", tag, elapsed));

        return (int) elapsed;
    }

    public static void startTiming(String tag) {
        if (!enabled) {
            return;
        }
        if (startTimes.containsKey(tag)) {
            // The warning flags a tag that is already being timed; the put below then overwrites
            // its earlier start time.
            Log.w("Timber", "已包含此tag，请确保每个计时方法有不同的tag " + tag);
        }
        startTimes.put(tag, System.currentTimeMillis());
    }
}
