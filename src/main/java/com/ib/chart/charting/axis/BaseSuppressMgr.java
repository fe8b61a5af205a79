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

    /** The calculation of the code; ABSOLUTE for an unknown code. */
    public BaseSuppressMgr$CalculationType toCalculationType(int code) {
        for (BaseSuppressMgr$CalculationType type : BaseSuppressMgr$CalculationType.values()) {
            if (type.getCode() == code) {
                return type;
            }
        }
        // An unknown code falls back to ABSOLUTE and does not throw.
        return BaseSuppressMgr$CalculationType.ABSOLUTE;
    }

    /**
     * The position of the value along an axis of length max; with clamp set the position is kept
     * within 0..max.
     */
    public long calculate(BaseSuppressMgr$CalculationType mode, double value, long max, boolean clamp) {
        // With PERCENT, value 25 and max 400 give 100. With ABSOLUTE, the value is used as it is.
        double position = mode == BaseSuppressMgr$CalculationType.PERCENT ? value * max / 100.0 : value;
        if (clamp) {
            // Clamping applies in both modes. It assumes max is not negative.
            position = Math.max(0, Math.min(max, position));
        }
        // Rounds half up; a value beyond the long range saturates at Long.MAX_VALUE or
        // Long.MIN_VALUE.
        return Math.round(position);
    }
}
