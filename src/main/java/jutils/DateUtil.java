package jutils;

import java.text.DateFormat;
import java.util.Date;

/**
 * Dates shown to the user, in the local medium form.
 */
public final class DateUtil {
    private DateUtil() {
    }

    public static String format(Date date) {
        // Null gives an empty string; the text follows the default locale.
        return date == null ? "" : DateFormat.getDateInstance(DateFormat.MEDIUM).format(date);
    }
}
