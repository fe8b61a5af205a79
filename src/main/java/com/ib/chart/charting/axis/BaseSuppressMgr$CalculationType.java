package com.ib.chart.charting.axis;

/**
 * How a value is placed along an axis of a given length: as it is, or as a percentage of the
 * length.
 */
public enum BaseSuppressMgr$CalculationType {
    /**
     * toCalculationType maps these codes back, so each code must stay unique.
     */
    ABSOLUTE(0),
    PERCENT(1);

    private final int code;

    BaseSuppressMgr$CalculationType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
