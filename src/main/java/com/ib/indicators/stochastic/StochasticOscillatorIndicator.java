package com.ib.indicators.stochastic;

import com.ib.indicators.basic.StudyIndicator;
import com.ib.support.indicator.Range2;

/**
 * Stochastic oscillator %K and %D in their own pane.
 */
public class StochasticOscillatorIndicator extends StudyIndicator {

    public StochasticOscillatorIndicator() {
        // Own pane, with a default length of 14 bars.
        super("Stochastic_Osc", "Stoch", true, 14, StochasticOscillatorCalculator.class);
    }

    @Override
    public Range2 getRange() {
        // Fixed 0 to 100 scale, since %K is a percentage of the range.
        return new Range2(0.0, 100.0);
    }

    @Override
    public double getLevel() {
        // Reference level at 20.
        return 20.0;
    }
}
