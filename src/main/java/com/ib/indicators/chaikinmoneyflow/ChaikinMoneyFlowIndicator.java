package com.ib.indicators.chaikinmoneyflow;

import com.ib.indicators.basic.StudyIndicator;
import com.ib.support.indicator.Range2;

/**
 * Chaikin money flow in its own pane.
 */
public class ChaikinMoneyFlowIndicator extends StudyIndicator {

    public ChaikinMoneyFlowIndicator() {
        // Own pane, default length 20.
        super("Chaikin_Money_Flow", "CMF", true, 20, ChaikinMoneyFlowCalculator.class);
    }

    @Override
    public Range2 getRange() {
        // The pane axis is fixed from -1 to 1.
        return new Range2(-1.0, 1.0);
    }
}
