package com.ib.jolt.ref.price;

/**
 * A price computed for a custom instrument, such as a basket.
 */
public interface CustomizedPriceIf {

    /**
     * The result is a boxed Double, so an implementation can return null for no price.
     */
    Double getPrice();
}
