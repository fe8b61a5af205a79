package com.ib.indicators.bollinger;

import com.ib.indicators.basic.StudyIndicator;

/**
 * Bollinger bands: upper, middle and lower band over the prices.
 */
public class BollingerBandsIndicator extends StudyIndicator {

    public BollingerBandsIndicator() {
        // Drawn over the prices, default length 20.
        super("Bollinger_Bands", "BB", false, 20, BollingerBandsCalculator.class);
    }
}
