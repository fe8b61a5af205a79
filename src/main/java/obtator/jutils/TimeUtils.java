package obtator.jutils;

import java.util.TimeZone;

/**
 * The time zone the application shows times in: the local one.
 */
public final class TimeUtils {
    /**
     * Read once when the class loads, so later changes to the default zone are not seen.
     */
    public static final TimeZone TWS_TIMEZONE = TimeZone.getDefault();

    private TimeUtils() {
    }
}
