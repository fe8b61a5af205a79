package jclient;

/**
 * The session's settings for charts.
 */
public class ChartSessionConfig {

    /** The settings of the Time and Sales windows opened from charts. */
    public static class TimeSales {
        /** Rows kept in a Time and Sales window. */
        public static final int DEFAULT_ROW_LIMIT = 500;

        private int rowLimit = DEFAULT_ROW_LIMIT;

        public int getRowLimit() {
            return rowLimit;
        }

        public void setRowLimit(int rowLimit) {
            this.rowLimit = rowLimit;
        }
    }

    /**
     * There is one TimeSales per config, created with it, so callers change the row limit on this
     * shared object.
     */
    private final TimeSales timeSales = new TimeSales();

    public TimeSales getTimeSales() {
        return timeSales;
    }
}
