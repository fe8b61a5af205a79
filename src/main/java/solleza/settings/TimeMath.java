package solleza.settings;

/**
 * Arithmetic on the lengths of chart periods.
 */
public final class TimeMath {

    private TimeMath() {
    }

    /** The value rounded to the nearest whole number. */
    public static long round(double value) {
        return Math.round(value);
    }
}
