package com.ib.jolt.ref.price;

import com.ib.jolt.ref.contract.ContractID;

/**
 * Subscriber to the underlying price of one contract; it is told each new price.
 */
public interface PriceNotifierIf {

    /**
     * PriceNotifierSerializer writes this id as the part before the colon.
     */
    ContractID getConid();

    void onPriceUpdated(ContractID conid, double price);
}
