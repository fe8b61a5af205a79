package feature.calendars.ui;

/**
 * Tells the values of a calendar entry from the marks of a missing value.
 */
public final class ValueChecks {

    private ValueChecks() {
    }

    /** False for Double.MAX_VALUE, which marks a value that was not sent, and for NaN. */
    public static boolean isValid(double value) {
        // Infinities count as missing too; -Double.MAX_VALUE is a valid value.
        return value != Double.MAX_VALUE && !Double.isNaN(value) && !Double.isInfinite(value);
    }
}
