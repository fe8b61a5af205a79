package feature.oats.data;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JTextField;

import trader.common.document.DurationField;

/**
 * Helpers of the OATS report editors.
 */
public class OatsFieldUtils {

    /** A text field that takes at most length ASCII characters. */
    public static JTextField createTextField(int length, boolean required) {
        return DurationField.createTextField(length, required);
    }

    /** The text form of report dates. */
    public static final String DATE_FORMAT = "yyyyMMdd";

    /** The date as yyyyMMdd; "" for null. */
    public static String formatDate(Date date) {
        // A new SimpleDateFormat each call, since one instance must not be shared across threads.
        // The JVM's default time zone applies.
        return date == null ? "" : new SimpleDateFormat(DATE_FORMAT).format(date);
    }

    /** The date of a yyyyMMdd text; null for a blank or unreadable text. */
    public static Date parseDate(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT);
        // Non-lenient: "20230230" gives null instead of rolling over into March.
        format.setLenient(false);
        try {
            // DateFormat.parse(String) ignores text after the date, so "20230115x" still parses.
            return format.parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /** A restriction code is empty or letters and digits only. */
    public static boolean isValidCode(String code) {
        // Null and empty both count as valid.
        if (code == null || code.isEmpty()) {
            return true;
        }
        for (int i = 0; i < code.length(); i++) {
            // isLetterOrDigit also accepts non-ASCII letters and digits.
            if (!Character.isLetterOrDigit(code.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
