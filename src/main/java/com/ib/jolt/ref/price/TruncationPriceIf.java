package com.ib.jolt.ref.price;

/**
 * A price distribution limited to the prices between two truncation prices.
 */
public interface TruncationPriceIf {

    /**
     * Prices below the left or above the right truncation price lie outside the distribution.
     */
    double getLeftTruncationPrice();

    double getRightTruncationPrice();
}
