package com.ib.indicators.atr;

import com.ib.indicators.basic.StudyIndicator;

/**
 * Average true range (Wilder) in its own pane.
 */
public class AverageTrueRangeIndicator extends StudyIndicator {

    public AverageTrueRangeIndicator() {
        // Own pane, default length 14.
        super("Average_True_Range", "ATR", true, 14, AverageTrueRangeCalculator.class);
    }
}
