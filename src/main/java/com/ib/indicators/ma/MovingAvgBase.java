package com.ib.indicators.ma;

import com.ib.indicators.basic.BasicMovingAverage;
import com.ib.support.indicator.Helper;

/**
 * A weighted average of the closes over the last length bars. Each bar of the window has the
 * weight weightAt(start + its age in bars, start); the sum is divided by weightSum(length). The
 * base weights are all 1.
 */
public abstract class MovingAvgBase extends BasicMovingAverage {

    /**
     * period equals length here, so this is length - 1.
     */
    public int getLookback() {
        return getLookbackLength();
    }

    /** The weight of the bar that lies i - start bars back from the newest bar of the window. */
    protected double weightAt(int i, int start) {
        return 1;
    }

    /** The sum of the weights of a window of f bars. */
    protected double weightSum(int f) {
        return f;
    }

    /** A bar has a value once a whole window of length bars ends at it. */
    @Override
    public boolean isValid(int index) {
        // Replaces the index >= period rule of BasicIndicator, so the first value comes one bar
        // earlier, at length - 1.
        return index >= length - 1 && index < getInput().size();
    }

    @Override
    public double valueAt(int index) {
        if (!isValid(index)) {
            return Helper.LIMIT;
        }
        int start = index - length + 1;
        double sum = 0;
        for (int i = start; i <= index; i++) {
            double close = getInput().getClose(i);
            if (!Helper.isNotLimit(close)) {
                return Helper.LIMIT;
            }
            // The newest bar gets weightAt(start, start) and the oldest gets weightAt(start +
            // length - 1, start). Example: length 3 and index 5 give start 3; bar 5 has
            // weightAt(3, 3) and bar 3 has weightAt(5, 3).
            sum += close * weightAt(start + index - i, start);
        }
        // weightSum(length) must equal the sum of the weights used above. Example: equal weights
        // and closes 1, 2, 3 give 6 / 3 = 2.
        return sum / weightSum(length);
    }
}
