package com.ib.indicators.momentum;

import com.ib.indicators.basic.StudyIndicator;

/**
 * Momentum: the close less the close length bars earlier, in its own pane.
 */
public class MomentumIndicator extends StudyIndicator {

    public MomentumIndicator() {
        // Own pane, with a default length of 10 bars.
        super("Momentum", "Momentum", true, 10, MomentumCalculator.class);
    }
}
