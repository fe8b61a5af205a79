package com.ib.indicators;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import com.ib.support.indicator.DataSeries;
import com.ib.support.indicator.IndicatorParams;
import com.ib.support.indicator.OutputSeries;

/** Bars, outputs and settings for the calculator tests: bar i is at time i minutes. */
public final class Series {

    /**
     * Used both as a missing input and as the expected blank output, compared with tolerance 0.
     */
    public static final double NONE = Double.MAX_VALUE;

    private Series() {
    }

    /** Bars given as rows of {high, low, close, volume}. */
    public static DataSeries bars(final double[]... rows) {
        return new DataSeries() {
            public int size() { return rows.length; }
            public int getCount() { return rows.length; }
            // Times are milliseconds: bar 0 is at 60000, bar i at (i + 1) × 60000.
            public long getTime(int i) { return 60000L * (i + 1); }
            // Rows carry no open, so open repeats the close.
            public double getOpen(int i) { return rows[i][2]; }
            public double getHigh(int i) { return rows[i][0]; }
            public double getLow(int i) { return rows[i][1]; }
            public double getClose(int i) { return rows[i][2]; }
            // Volume is optional: three-value rows have volume 0.
            public double getVolume(int i) { return rows[i].length > 3 ? rows[i][3] : 0; }
        };
    }

    /** Bars whose high, low and close are all the given close. */
    public static DataSeries closes(double... closes) {
        double[][] rows = new double[closes.length][];
        for (int i = 0; i < closes.length; i++) {
            // High = low = close gives every window zero range.
            rows[i] = new double[] { closes[i], closes[i], closes[i], 0 };
        }
        return bars(rows);
    }

    public static Out out(long intervalSeconds) {
        return new Out(intervalSeconds);
    }

    public static IndicatorParams params(String name, int value) {
        final Map<String, Double> map = new HashMap<>();
        map.put(name, (double) value);
        return new IndicatorParams() {
            // Values are stored as Double. Asking for an unset name unboxes null and throws
            // NullPointerException.
            public int getInt(String n) { return map.get(n).intValue(); }
            public double getDouble(String n) { return map.get(n); }
            public void setInt(String n, int v) { map.put(n, (double) v); }
            public void setDouble(String n, double v) { map.put(n, v); }
        };
    }

    public static final class Out implements OutputSeries {
        /**
         * Keyed by time, so values read back in time order; a second set at the same time replaces
         * the first.
         */
        public final TreeMap<Long, Double> values = new TreeMap<>();
        private final long interval;

        Out(long interval) {
            this.interval = interval;
        }

        /**
         * In seconds, as given to out(); the pivot tests get different output for 300 and 86400.
         */
        public long getInterval() { return interval; }
        public void set(long time, double value) { values.put(time, value); }
        public void clear() { values.clear(); }
        public int size() { return values.size(); }
        /**
         * Index is the position in time order. It matches the bar index only when every earlier
         * bar got an entry. Each call copies all values.
         */
        public double getValue(int index) { return values.values().toArray(new Double[0])[index]; }
    }
}
