package jutils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Contract expiries (yyyyMMdd or yyyyMM) for display; other text is shown as it is.
 */
public final class ExpiryFormat {
    private ExpiryFormat() {
    }

    /** e.g. Mar05'24, or Mar'24 for a month. */
    public static String formatShort(String expiry) {
        return format(expiry, "MMMdd''yy", "MMM''yy");
    }

    /** e.g. Mar 05 2024, or Mar 2024 for a month. */
    public static String formatLong(String expiry) {
        return format(expiry, "MMM dd yyyy", "MMM yyyy");
    }

    private static String format(String expiry, String dayPattern, String monthPattern) {
        if (expiry == null) {
            return "";
        }
        String text = expiry.trim();
        // Only 8 or 6 characters are tried as a date, e.g. 20240305 gives Mar05'24.
        if (text.length() == 8 || text.length() == 6) {
            boolean day = text.length() == 8;
            // This format stays lenient, so month 13 rolls into the next year. Month names follow
            // the default locale.
            Date date = new SimpleDateFormat(day ? "yyyyMMdd" : "yyyyMM").parse(text, new ParsePosition(0));
            if (date != null) {
                return new SimpleDateFormat(day ? dayPattern : monthPattern).format(date);
            }
        }
        return text;
    }
}
