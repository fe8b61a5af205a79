package feature.calendars.content.data;

/**
 * One reported figure of an earnings report: the actual and the estimated value, and a note on
 * it.
 */
public class EarningsEntry {
    private final Value actual;
    private final Value estimate;
    private final String note;

    /**
     * Actual is null until the report is out, so compare it with the estimate only once it is set.
     */
    public EarningsEntry(Value actual, Value estimate, String note) {
        this.actual = actual;
        this.estimate = estimate;
        this.note = note;
    }

    /** The reported value; null when it is not out yet. */
    public Value getActual() {
        return actual;
    }

    public Value getEstimate() {
        return estimate;
    }

    public String getNote() {
        return note;
    }

    /** A figure and the unit it is given in. */
    public static class Value {
        /**
         * Held as a double, so a figure such as 0.1 is approximate.
         */
        private final double value;
        private final String unit;

        public Value(double value, String unit) {
            this.value = value;
            this.unit = unit;
        }

        public double getValue() {
            return value;
        }

        public String getUnit() {
            return unit;
        }
    }
}
