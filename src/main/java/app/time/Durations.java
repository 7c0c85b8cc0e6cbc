/*
 * Converts seconds to int milliseconds; for example, 15 seconds gives 15000.
 */
package app.time;

import java.util.concurrent.TimeUnit;

/** A timeout given in seconds, as the milliseconds the HTTP client builder holds. */
public final class Durations {
    private Durations() {
    }

    public static int ofSeconds(long seconds) {
        return (int) TimeUnit.SECONDS.toMillis(seconds);
    }
}
