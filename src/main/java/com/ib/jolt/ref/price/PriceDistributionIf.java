package com.ib.jolt.ref.price;

import com.ib.jolt.ref.contract.ContractID;

/**
 * A distribution of the price of a contract's underlying on a date.
 */
public interface PriceDistributionIf {

    /**
     * This is the id of the contract whose underlying price the distribution describes.
     */
    ContractID getConid();

    /** The date, as yyyyMMdd. */
    String getDate();

    /** The mixture distribution of the price, or null. */
    MixturePriceDist getMixDistPrice();
}
