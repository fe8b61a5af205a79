package com.ib.indicators.adxdmi;

import com.ib.indicators.basic.StudyIndicator;
import com.ib.support.indicator.Range2;

/**
 * Average directional index with the +DI and -DI lines, in their own pane.
 */
public class AdxDmiIndicator extends StudyIndicator {

    public AdxDmiIndicator() {
        // Drawn in its own pane, with a default length of 14 for the settings panel.
        super("ADX_DMI", "ADX/DMI", true, 14, AdxDmiCalculator.class);
    }

    @Override
    public Range2 getRange() {
        // The pane axis is fixed from 0 to 100 instead of scaled to the data.
        return new Range2(0.0, 100.0);
    }
}
