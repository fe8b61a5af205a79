package com.ib.indicators.accumulation;

import com.ib.indicators.basic.StudyIndicator;
import com.ib.support.indicator.Indicator;

/**
 * Accumulation/distribution line in its own pane.
 */
public class AccumulationIndicator extends StudyIndicator {

    public AccumulationIndicator() {
        super("Accumulation_Distribution", "A/D", true, 0, AccumulationCalculator.class);
    }

    /** Has no settings of its own. */
    @Override
    public Indicator createSettings() {
        // Returns the shared Indicator.DEFAULT instead of a panel of its own.
        return Indicator.DEFAULT;
    }
}
