package com.ib.chart.timesales;

import solleza.data.DataRecord;

/**
 * A time-and-sales tick with the signed value of the combo leg it belongs to.
 */
class TimeSaleRecord implements DataRecord {
    private final TimeSale tick;
    private final double value;

    TimeSaleRecord(TimeSale tick, double value) {
        this.tick = tick;
        this.value = value;
    }

    public TimeSale getTick() {
        return tick;
    }

    public long getTime() {
        // Read from the tick on each call, so the tick must not be null.
        return tick.getTime();
    }

    public double getValue() {
        return value;
    }
}
