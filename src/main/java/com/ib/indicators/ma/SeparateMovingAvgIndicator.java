package com.ib.indicators.ma;

import com.ib.support.indicator.Helper;
import com.ib.support.indicator.Range2;

/**
 * An indicator drawn in its own pane below the chart, with a period read from the moving-average
 * settings.
 */
public abstract class SeparateMovingAvgIndicator {

    public boolean isSeparate() {
        return true;
    }

    /** The value axis of the pane; unbounded means scaled to the data. */
    public Range2 getRange() {
        return Range2.UNBOUNDED;
    }

    public Range2 getValueRange() {
        // Follows getRange, so overriding getRange changes both.
        return getRange();
    }

    public double getDefaultPeriod() {
        // 14 bars, returned as a double.
        return 14.0;
    }

    /** The reference level drawn on the pane; Helper.LIMIT draws none. */
    public double getLevel() {
        return Helper.LIMIT;
    }
}
