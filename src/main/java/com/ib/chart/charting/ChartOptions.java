/*
 * Holds a chart's drawing flags in volatile fields, so a value set on one thread is seen by reads
 * on another without further locking. Every setter stores its argument as given, except that the
 * overlay flag cannot change while the options are locked. To keep overlay mode fixed for a span,
 * setLocked(true) must come first and setLocked(false) ends it.
 */
package com.ib.chart.charting;

/**
 * Drawing options of a chart: whether what is drawn now goes to the overlay (drawn over the chart
 * and cleared on its own), and whether the options are locked while the chart is being drawn.
 */
public class ChartOptions {
    private volatile boolean overlayMode;
    private volatile boolean locked;
    private volatile boolean adjustLastBar;
    private volatile int drawMode;
    private volatile boolean compact;

    /** Whether the chart is laid out compactly, without padding around its plots. */
    public boolean isCompact() {
        return compact;
    }

    public void setCompact(boolean compact) {
        this.compact = compact;
    }

    /** How the chart is drawn: 0 as usual, 10 as a tab of a tab group, behind its tab backdrop. */
    public int getDrawMode() {
        return drawMode;
    }

    public void setDrawMode(int drawMode) {
        this.drawMode = drawMode;
    }

    /** Whether the close of a chart's last, finished bar is moved to the current reference price. */
    public boolean adjustLastBar() {
        return adjustLastBar;
    }

    public void setAdjustLastBar(boolean adjustLastBar) {
        this.adjustLastBar = adjustLastBar;
    }

    public boolean isOverlayMode() {
        return overlayMode;
    }

    /** Has no effect while the options are locked. */
    public void setOverlayMode(boolean overlayMode) {
        // A call made while locked is dropped, not deferred; after unlocking, the flag keeps its
        // old value until it is set again.
        if (!locked) {
            this.overlayMode = overlayMode;
        }
    }

    public boolean isLocked() {
        return locked;
    }

    /**
     * Locking does not touch the overlay flag, which keeps the value it had when the lock was set.
     */
    public void setLocked(boolean locked) {
        this.locked = locked;
    }
}
