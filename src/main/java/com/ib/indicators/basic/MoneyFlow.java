package com.ib.indicators.basic;

/**
 * The money flow volume of each bar: its volume times the close location in the bar's range,
 * from -1 (close at the low) to 1 (close at the high).
 */
public final class MoneyFlow {

    private MoneyFlow() {
    }

    public static double[] volume(Bars bars) {
        double[] result = Bars.empty(bars.size);
        for (int i = 0; i < bars.size; i++) {
            double h = bars.high[i];
            double l = bars.low[i];
            double c = bars.close[i];
            double v = bars.volume[i];
            if (Bars.has(h) && Bars.has(l) && Bars.has(c) && Bars.has(v)) {
                // Example: high 10, low 6, close 9 give (3 - 1) / 4 = 0.5 of the volume. A bar
                // with no range gives 0 instead of dividing by zero.
                result[i] = h > l ? ((c - l) - (h - c)) / (h - l) * v : 0.0;
            }
        }
        return result;
    }
}
