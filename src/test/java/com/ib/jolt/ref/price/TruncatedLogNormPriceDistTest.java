package com.ib.jolt.ref.price;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TruncatedLogNormPriceDistTest {

    /**
     * The distribution is truncated between 90 and 120.
     */
    private final TruncatedLogNormPriceDist dist = new TruncatedLogNormPriceDist(100, 1, 0.0, 0.2, 90, 120);

    @Test
    public void optionValuesKeepPutCallParityAndVanishBeyondTheTruncation() {
        double mean = dist.getUndPriceMean();
        for (double strike : new double[] {95, 100, 110}) {
            assertEquals(mean - strike, dist.getCallPrice(strike) - dist.getPutPrice(strike), 1e-9);
        }
        assertEquals(0.0, dist.getPutPrice(85), 0);
        assertEquals(0.0, dist.getCallPrice(125), 0);
        // With a strike below the lower bound every outcome is in the money, so the call is the
        // mean minus 85.
        assertEquals(mean - 85, dist.getCallPrice(85), 1e-9);
    }

    @Test
    public void reversedTruncationPricesAreRefused() {
        try {
            // A lower bound above the upper bound is an IllegalArgumentException.
            new TruncatedLogNormPriceDist(100, 1, 0.0, 0.2, 120, 90);
            throw new AssertionError("reversed bounds accepted");
        } catch (IllegalArgumentException expected) {
        }
    }
}
