package com.ib.indicators.wma;

import com.ib.indicators.basic.StudyIndicator;

/**
 * Linear-weighted moving average of the closes, drawn over the prices.
 */
public class WeightedMovingAvgIndicator extends StudyIndicator {

    public WeightedMovingAvgIndicator() {
        // Drawn over the prices, with a default length of 20 bars.
        super("Weighted_Moving_Avg", "WMA", false, 20, WeightedMovingAvgCalc.class);
    }
}
