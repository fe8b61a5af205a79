package com.ib.chart.charting.tooltip;

/**
 * The tooltip options a chart's tooltips share: whether they are shown, and whether their
 * hotspots take the full plot height.
 */
public class BulkQuery {
    /**
     * These are volatile, so other threads see a change without taking a lock; first means shown,
     * second means full height.
     */
    private volatile boolean firstEnabled;
    private volatile boolean secondEnabled;

    public BulkQuery(boolean firstEnabled, boolean secondEnabled) {
        this.firstEnabled = firstEnabled;
        this.secondEnabled = secondEnabled;
    }

    public boolean isFirstEnabled() {
        return firstEnabled;
    }

    public void setFirstEnabled(boolean enabled) {
        this.firstEnabled = enabled;
    }

    public boolean isSecondEnabled() {
        return secondEnabled;
    }

    public void setSecondEnabled(boolean enabled) {
        this.secondEnabled = enabled;
    }
}
