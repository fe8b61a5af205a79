/*
 * Provides the event kinds that open and close a suppressed span, and turns a value into a whole
 * position along an axis. A stored integer code is first mapped to its calculation with
 * toCalculationType, and that calculation, the value and the axis length then go to calculate.
 */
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

    /**
     * How a value is placed along an axis of a given length: as it is, or as a percentage of the
     * length.
     */
    public enum CalculationType {
        ABSOLUTE(0),
        PERCENT(1);

        private final int code;

        CalculationType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /** The calculation of the code; ABSOLUTE for an unknown code. */
    public CalculationType toCalculationType(int code) {
        // A linear scan of the two constants; any code other than 0 or 1 falls through to
        // ABSOLUTE.
        for (CalculationType type : CalculationType.values()) {
            if (type.getCode() == code) {
                return type;
            }
        }
        return CalculationType.ABSOLUTE;
    }

    /**
     * The position of the value along an axis of length max; with clamp set the position is kept
     * within 0..max.
     */
    public long calculate(CalculationType mode, double value, long max, boolean clamp) {
        // For PERCENT, 25 on an axis of length 400 gives 25 * 400 / 100 = 100, while ABSOLUTE
        // keeps 25.
        double position = mode == CalculationType.PERCENT ? value * max / 100.0 : value;
        if (clamp) {
            // On a length of 400, clamping maps -10 to 0 and 450 to 400; without it such values
            // pass through unchanged.
            position = Math.max(0, Math.min(max, position));
        }
        // Math.round rounds halves up, so 12.5 gives 13 and -12.5 gives -12.
        return Math.round(position);
    }
}
