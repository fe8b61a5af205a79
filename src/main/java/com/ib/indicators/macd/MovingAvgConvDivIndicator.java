package com.ib.indicators.macd;

import com.ib.indicators.basic.StudyIndicator;

/**
 * MACD line, signal line and histogram in their own pane; the length is that of the signal.
 */
public class MovingAvgConvDivIndicator extends StudyIndicator {

    public MovingAvgConvDivIndicator() {
        // Own pane; 9 is the default signal length, not an average length.
        super("MACD", "MACD", true, 9, MovingAvgConvDivCalculator.class);
    }
}
