package jutils;

import java.util.Calendar;
import java.util.Date;

/**
 * Calendar helpers.
 */
public final class DateUtils {
    private DateUtils() {
    }

    public static void clearTime(Calendar calendar) {
        HistoryRequest.clearTime(calendar);
    }

    /** True when the date lies after now (the adjusted clock). */
    public static boolean isFuture(Date date) {
        // Compared with the adjusted clock, not the system clock. Null is never in the future.
        return date != null && date.getTime() > ContractDetails.now();
    }

    public static boolean isFuture(Calendar date) {
        return date != null && date.getTimeInMillis() > ContractDetails.now();
    }
}
