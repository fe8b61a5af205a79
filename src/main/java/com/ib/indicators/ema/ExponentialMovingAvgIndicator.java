package com.ib.indicators.ema;

import com.ib.indicators.basic.StudyIndicator;

/**
 * Exponential moving average of the closes, drawn over the prices.
 */
public class ExponentialMovingAvgIndicator extends StudyIndicator {

    public ExponentialMovingAvgIndicator() {
        // Drawn over the prices, default length 20.
        super("Exponential_Moving_Avg", "EMA", false, 20, ExponentialMovingAvgCalc.class);
    }
}
