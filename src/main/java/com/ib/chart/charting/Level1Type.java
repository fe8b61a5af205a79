package com.ib.chart.charting;

/**
 * A request to mark a level-1 value (a last, bid or ask price) on a chart's axis: the code of how
 * the value is placed, and the settings holding the value.
 */
public class Level1Type {
    /**
     * The placement code is stored unchecked.
     */
    private final int code;
    private final Settings settings;

    public Level1Type(int code, double value) {
        this.code = code;
        // Each request gets its own settings, so the value can change while the code stays fixed.
        this.settings = new Settings(value);
    }

    public int getCode() {
        return code;
    }

    public Settings getSettings() {
        return settings;
    }

    /** The value the mark stands for. */
    public static class Settings {
        /**
         * Volatile, so a value set on one thread is seen by another.
         */
        private volatile double value;

        Settings(double value) {
            this.value = value;
        }

        public double getValue() {
            return value;
        }

        public void setValue(double value) {
            this.value = value;
        }
    }
}
