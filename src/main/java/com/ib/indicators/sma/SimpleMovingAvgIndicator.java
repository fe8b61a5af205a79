package com.ib.indicators.sma;

import com.ib.indicators.basic.StudyIndicator;

/**
 * Simple moving average of the closes, drawn over the prices.
 */
public class SimpleMovingAvgIndicator extends StudyIndicator {

    public SimpleMovingAvgIndicator() {
        // Drawn over the prices, with a default length of 20 bars.
        super("Simple_Moving_Avg", "SMA", false, 20, SimpleMovingAvgCalc.class);
    }
}
