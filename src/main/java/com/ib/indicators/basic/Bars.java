package com.ib.indicators.basic;

import com.ib.support.indicator.DataSeries;
import com.ib.support.indicator.Helper;

/**
 * The input bars of a calculator copied into arrays, with the running computations the
 * indicators share. A missing value is Helper.LIMIT; a result that needs a missing value, or more
 * bars than there are, is Helper.LIMIT too.
 */
public final class Bars {
    public final int size;
    public final long[] time;
    public final double[] open;
    public final double[] high;
    public final double[] low;
    public final double[] close;
    public final double[] volume;

    /**
     * The series is read once here; the calculators then work only on these arrays.
     */
    public Bars(DataSeries series) {
        size = series.size();
        time = new long[size];
        open = new double[size];
        high = new double[size];
        low = new double[size];
        close = new double[size];
        volume = new double[size];
        for (int i = 0; i < size; i++) {
            time[i] = series.getTime(i);
            open[i] = series.getOpen(i);
            high[i] = series.getHigh(i);
            low[i] = series.getLow(i);
            close[i] = series.getClose(i);
            volume[i] = series.getVolume(i);
        }
    }

    /**
     * A value counts as present only when it is neither Helper.LIMIT nor NaN.
     */
    public static boolean has(double value) {
        return Helper.isNotLimit(value) && !Double.isNaN(value);
    }

    /**
     * Every slot starts missing, so a slot a computation skips stays Helper.LIMIT.
     */
    public static double[] empty(int size) {
        double[] result = new double[size];
        java.util.Arrays.fill(result, Helper.LIMIT);
        return result;
    }

    /** The typical price (high + low + close) / 3 of each bar. */
    public double[] typical() {
        double[] result = empty(size);
        for (int i = 0; i < size; i++) {
            if (has(high[i]) && has(low[i]) && has(close[i])) {
                result[i] = (high[i] + low[i] + close[i]) / 3.0;
            }
        }
        return result;
    }

    /** The true range of each bar: its high-low range widened to the previous close. */
    public double[] trueRange() {
        double[] result = empty(size);
        for (int i = 0; i < size; i++) {
            if (!has(high[i]) || !has(low[i])) {
                continue;
            }
            double hi = high[i];
            double lo = low[i];
            // The first bar, or a bar after a missing close, keeps its plain high-low range.
            // Example: high 12, low 10, previous close 9 gives 12 - 9 = 3.
            if (i > 0 && has(close[i - 1])) {
                hi = Math.max(hi, close[i - 1]);
                lo = Math.min(lo, close[i - 1]);
            }
            result[i] = hi - lo;
        }
        return result;
    }

    /** Simple average of the last length values. */
    public static double[] sma(double[] src, int length) {
        double[] result = empty(src.length);
        // A length of zero or less leaves every value missing; the first possible value is at
        // index length - 1.
        for (int i = length - 1; i < src.length && length > 0; i++) {
            double sum = 0;
            boolean ok = true;
            // The loop stops at the first missing value, and the partial sum is then discarded.
            for (int j = i - length + 1; j <= i && ok; j++) {
                ok = has(src[j]);
                sum += src[j];
            }
            if (ok) {
                result[i] = sum / length;
            }
        }
        return result;
    }

    /** Sum of the last length values. */
    public static double[] sum(double[] src, int length) {
        // Scaling the average back by length keeps missing windows missing. Example: average 2.5
        // over 4 values gives 10.
        double[] result = sma(src, length);
        for (int i = 0; i < result.length; i++) {
            if (has(result[i])) {
                result[i] *= length;
            }
        }
        return result;
    }

    /**
     * Average smoothed with the factor alpha, seeded with the simple average of the first length
     * values it can take; a missing value starts the seed again.
     */
    private static double[] smooth(double[] src, int length, double alpha) {
        double[] result = empty(src.length);
        // A length of zero or less gives only missing values.
        if (length <= 0) {
            return result;
        }
        double prev = Helper.LIMIT;
        double seed = 0;
        int count = 0;
        for (int i = 0; i < src.length; i++) {
            // A missing value restarts the seed, so the next result comes only after length
            // present values in a row.
            if (!has(src[i])) {
                prev = Helper.LIMIT;
                seed = 0;
                count = 0;
                continue;
            }
            if (!has(prev)) {
                seed += src[i];
                // Example: length 3 and values 1, 2, 3 give the seed 2 at the third value and
                // nothing before it.
                if (++count == length) {
                    prev = seed / length;
                    result[i] = prev;
                }
                continue;
            }
            // Example: alpha 0.5, previous 2 and value 4 give 3.
            prev = prev + alpha * (src[i] - prev);
            result[i] = prev;
        }
        return result;
    }

    /** Exponential average with the factor 2 / (length + 1). */
    public static double[] ema(double[] src, int length) {
        // Example: length 20 gives 2 / 21, about 0.095.
        return smooth(src, length, 2.0 / (length + 1));
    }

    /** Wilder's average with the factor 1 / length. */
    public static double[] wilder(double[] src, int length) {
        // Example: length 14 gives 1 / 14, about 0.071.
        return smooth(src, length, 1.0 / length);
    }

    /** Highest of the last length values. */
    public static double[] highest(double[] src, int length) {
        return extreme(src, length, true);
    }

    /** Lowest of the last length values. */
    public static double[] lowest(double[] src, int length) {
        return extreme(src, length, false);
    }

    private static double[] extreme(double[] src, int length, boolean max) {
        double[] result = empty(src.length);
        for (int i = length - 1; i < src.length && length > 0; i++) {
            // -Double.MAX_VALUE is the lowest finite double; Double.MIN_VALUE would be the
            // smallest positive one.
            double value = max ? -Double.MAX_VALUE : Double.MAX_VALUE;
            boolean ok = true;
            for (int j = i - length + 1; j <= i && ok; j++) {
                ok = has(src[j]);
                value = max ? Math.max(value, src[j]) : Math.min(value, src[j]);
            }
            if (ok) {
                result[i] = value;
            }
        }
        return result;
    }
}
