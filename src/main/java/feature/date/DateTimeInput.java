package feature.date;

import java.text.DateFormat;
import java.text.Format;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * A date and time typed as text, such as "20240131 15:30", "20240131" or "15:30" (today at that
 * time), read into a Date.
 */
public class DateTimeInput {
    /**
     * Each text must be read whole, so "20240131 15:30" matches only the second pattern. The date
     * forms are tried before the time-only forms.
     */
    private static final String[] DATE_TIME_PATTERNS = { "yyyyMMdd HH:mm:ss", "yyyyMMdd HH:mm", "yyyyMMdd" };
    private static final String[] TIME_PATTERNS = { "HH:mm:ss", "HH:mm" };

    private final DatePicker picker = new DatePicker();

    public JTextField getTextField() {
        return picker.getTextField();
    }

    /** The component that shows the input. */
    public JComponent getPicker() {
        return picker;
    }

    /** The text as typed, without surrounding blanks. */
    public String getDisplayText() {
        return getTextField().getText().trim();
    }

    public void setText(String text) {
        getTextField().setText(text);
    }

    /** The general form of a date and time, for text none of the input's own forms reads. */
    public Format getFormat() {
        return DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);
    }

    /** The Date the whole text stands for, or null when it is none of the input's forms. */
    public Object parseValue(String text) {
        // Null is read as empty text, which no form matches, so the result is null.
        String t = text == null ? "" : text.trim();
        for (String pattern : DATE_TIME_PATTERNS) {
            Date date = parse(pattern, t);
            if (date != null) {
                return date;
            }
        }
        for (String pattern : TIME_PATTERNS) {
            Date time = parse(pattern, t);
            if (time != null) {
                // A time alone is put on today's date in the JVM default zone. For example,
                // "15:30" gives today at 15:30:00.000.
                Calendar at = Calendar.getInstance();
                at.setTime(time);
                Calendar today = Calendar.getInstance();
                today.set(Calendar.HOUR_OF_DAY, at.get(Calendar.HOUR_OF_DAY));
                today.set(Calendar.MINUTE, at.get(Calendar.MINUTE));
                today.set(Calendar.SECOND, at.get(Calendar.SECOND));
                today.set(Calendar.MILLISECOND, 0);
                return today.getTime();
            }
        }
        return null;
    }

    private static Date parse(String pattern, String text) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        // Strict, so "20241331", with month 13, is refused rather than rolled into the next year.
        format.setLenient(false);
        ParsePosition position = new ParsePosition(0);
        Date date = format.parse(text, position);
        // The whole text must be consumed; a partial read gives null.
        return date != null && position.getIndex() == text.length() ? date : null;
    }
}
