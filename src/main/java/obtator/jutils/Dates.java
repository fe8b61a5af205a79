package obtator.jutils;

import java.util.Calendar;

/**
 * Today as the application sees it.
 */
public final class Dates {
    private Dates() {
    }

    /** The day of the week, as Calendar.MONDAY etc. */
    public static int today() {
        // Reads TimeClock rather than the system clock, with a fresh instance on each call.
        return new TimeClock().get(Calendar.DAY_OF_WEEK);
    }
}
