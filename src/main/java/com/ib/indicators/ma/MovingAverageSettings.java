package com.ib.indicators.ma;

import com.ib.indicators.LengthPanel;

/**
 * The settings panel of the moving-average style indicators: the period in bars.
 */
public class MovingAverageSettings extends LengthPanel {

    public MovingAverageSettings(String nameKey) {
        // Passes 0 as the default length, where StudyIndicator panels pass their own.
        super(nameKey, 0);
    }
}
