package com.ib.indicators.envelope;

import com.ib.indicators.basic.StudyIndicator;

/**
 * Moving-average envelope: upper, middle and lower line over the prices.
 */
public class EnvelopeIndicator extends StudyIndicator {

    public EnvelopeIndicator() {
        // Drawn over the prices, default length 20.
        super("Envelope", "Envelope", false, 20, EnvelopeCalculator.class);
    }
}
