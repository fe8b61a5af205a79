package com.ib.indicators.sar;

import com.ib.indicators.basic.StudyIndicator;
import com.ib.support.indicator.Indicator;

/**
 * Parabolic SAR drawn over the prices.
 */
public class ParabolicSARIndicator extends StudyIndicator {

    public ParabolicSARIndicator() {
        // Drawn over the price bars (false); 0 means it takes no length.
        super("Parabolic_SAR", "SAR", false, 0, ParabolicSarCalculator.class);
    }

    @Override
    public Indicator createSettings() {
        return new ParabolicSarPanel();
    }
}
