package com.ib.indicators.uo;

import com.ib.indicators.basic.StudyIndicator;
import com.ib.support.indicator.Range2;

/**
 * Ultimate oscillator over length, twice and four times length bars, in its own pane.
 */
public class UltimateOscillatorIndicator extends StudyIndicator {

    public UltimateOscillatorIndicator() {
        // Own pane, with a default length of 7; the other windows are then 14 and 28.
        super("Ultimate_Osc", "UO", true, 7, UltimateOscillatorCalculator.class);
    }

    @Override
    public Range2 getRange() {
        // Fixed 0 to 100 scale.
        return new Range2(0.0, 100.0);
    }

    @Override
    public double getLevel() {
        // Reference level at 30.
        return 30.0;
    }
}
