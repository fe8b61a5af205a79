package com.ib.jolt.ref.price;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NormPriceDistTest {

    @Test
    public void optionValuesUnderANormalPriceKeepPutCallParity() {
        NormPriceDist dist = new NormPriceDist(100, 10);
        for (double strike : new double[] {80, 100, 115}) {
            assertEquals(100 - strike, dist.getCallPrice(strike) - dist.getPutPrice(strike), 1e-9);
        }
        // An at-the-money call under a normal price is σ/√(2π): 10/2.5066 ≈ 3.989.
        assertEquals(10 / Math.sqrt(2 * Math.PI), dist.getCallPrice(100), 1e-9);
        assertEquals(0.0, dist.getCallPrice(1e6), 0);
        assertEquals(100, dist.getUndPriceMean(), 1e-12);
        // The density at the mean is 1/(σ√(2π)).
        assertEquals(1 / (10 * Math.sqrt(2 * Math.PI)), dist.getUndPriceProb(100), 1e-12);
    }
}
