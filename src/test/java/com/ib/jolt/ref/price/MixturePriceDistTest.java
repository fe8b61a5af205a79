package com.ib.jolt.ref.price;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class MixturePriceDistTest {

    @Test
    public void lognormalCallIsTheBlackScholesValueAndTruncatedNormalValuesVanishBeyondTheBounds() {
        LogNormPriceDist lognormal = new LogNormPriceDist(100, 1, 0, 0.2);
        // The Black–Scholes call at spot and strike 100, one year, zero rate and 20% vol is about
        // 7.9656.
        assertEquals(7.965567455405798, lognormal.getCallPrice(100), 1e-9);
        assertEquals(100, lognormal.getUndPriceMean(), 1e-9);

        TruncatedNormPriceDist truncated = new TruncatedNormPriceDist(100, 10, 80, 130);
        // Beyond the 80–130 bounds the out-of-range put or call has no outcomes in the money.
        assertEquals(0.0, truncated.getPutPrice(75), 0);
        assertEquals(0.0, truncated.getCallPrice(135), 0);
        for (double strike : new double[] {90, 100, 120}) {
            // With no discounting, call minus put equals the truncated mean minus the strike.
            assertEquals(truncated.getUndPriceMean() - strike,
                    truncated.getCallPrice(strike) - truncated.getPutPrice(strike), 1e-9);
        }
    }

    @Test
    public void mixtureWeighsItsComponentsPricesAndMoments() {
        ProbPriceIf low = new NormPriceDist(90, 5), high = new NormPriceDist(110, 5);
        MixturePriceDist mixture = new MixturePriceDist(new ProbPriceIf[] {low, high}, new double[] {0.25, 0.75});
        // The mean is 0.25·90 + 0.75·110 = 105.
        assertEquals(105, mixture.getUndPriceMean(), 1e-9);
        // Variance is the common 25 plus the spread of means, 0.25·0.75·(110−90)² = 75. That gives
        // std √100 = 10.
        assertEquals(Math.sqrt(25 + 0.25 * 0.75 * 400), mixture.getUndPriceStd(), 1e-9);
        assertEquals(0.25 * low.getCallPrice(100) + 0.75 * high.getCallPrice(100), mixture.getCallPrice(100), 1e-12);
        // Parity follows from the mean: 105 − 100 = 5.
        assertEquals(5, mixture.getCallPrice(100) - mixture.getPutPrice(100), 1e-9);
    }

    @Test
    public void weightsMustPairWithTheComponentsAndAddUpToOne() {
        ProbPriceIf[] two = {new NormPriceDist(90, 5), new NormPriceDist(110, 5)};
        try {
            // Weights summing to 1.1, and a weight count that differs from the component count,
            // are both refused.
            new MixturePriceDist(two, new double[] {0.5, 0.6});
            fail("weights of 1.1 accepted");
        } catch (IllegalArgumentException expected) {
        }
        try {
            new MixturePriceDist(two, new double[] {1.0});
            fail("one weight for two components accepted");
        } catch (IllegalArgumentException expected) {
        }
    }
}
