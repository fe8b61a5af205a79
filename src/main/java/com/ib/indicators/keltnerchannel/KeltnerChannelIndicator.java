package com.ib.indicators.keltnerchannel;

import com.ib.indicators.basic.StudyIndicator;

/**
 * Keltner channel: upper, middle and lower line over the prices.
 */
public class KeltnerChannelIndicator extends StudyIndicator {

    public KeltnerChannelIndicator() {
        // Drawn over the prices, default length 20.
        super("Keltner_Channel", "Keltner", false, 20, KeltnerChannelCalculator.class);
    }
}
