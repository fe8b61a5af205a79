package com.ib.indicators.ovb;

import com.ib.indicators.basic.StudyIndicator;
import com.ib.support.indicator.Indicator;

/**
 * On balance volume in its own pane.
 */
public class OnBalanceVolumeIndicator extends StudyIndicator {

    public OnBalanceVolumeIndicator() {
        // A length of 0: this indicator takes no length.
        super("On_Balance_Volume", "OBV", true, 0, OnBalanceVolumeCalculator.class);
    }

    @Override
    public Indicator createSettings() {
        // Settings come from its own panel rather than the default one.
        return new OnBalanceVolumePanel();
    }
}
