package com.ib.jolt.ref.price;

import com.ib.jolt.math.ProbDistribution;

/**
 * Underlying price distribution that prices options: call and put values at a strike, the price
 * mean, deviation and density.
 */
public interface ProbPriceIf {

    double getCallPrice(double strikePrice);

    double getPutPrice(double strikePrice);

    /**
     * The mean and deviation are of the underlying price, taken from the same distribution as the
     * option values.
     */
    double getUndPriceMean();

    double getUndPriceStd();

    /** The distribution behind the prices, or null when there is no single one. */
    ProbDistribution getProbDistribution();

    double getUndPriceProb(double undPrice);
}
