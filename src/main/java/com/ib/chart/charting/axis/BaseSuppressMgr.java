package com.ib.chart.charting.axis;

/**
 * Suppression of axis labels over time spans. A span is opened and closed by timed events.
 */
public class BaseSuppressMgr {

    /** The kind of a timed event: a suppressed span starts or ends. */
    public enum EventType {
        START,
        END
    }
}
