/*
 * Quote carrying one float price that stands for every side flagged in priceType. Example:
 * priceType 5 (BID_MASK | LAST_MASK) makes getBidPrice and getLastPrice return the price, while
 * getAskPrice and getClosePrice return NaN.
 */
package com.ib.jolt.ref.price;

import com.ib.jolt.ref.contract.ContractID;

public class PriceQuote extends Quote {
 
    private final float price;

    public PriceQuote(ContractID conid, float price, int priceType) {
        super(conid, priceType);
        this.price = price;
    }

    public PriceQuote(ContractID conid, float price, int priceType, MarkPriceType markPriceType, long timeStamp) {
        super(conid, priceType, markPriceType, timeStamp);
        this.price = price;
    }

    @Override
    public float getBidPrice() {
        return (getPriceType() & BID_MASK) > 0 ? price : Float.NaN;
    }

    @Override
    public float getAskPrice() {
        return (getPriceType() & ASK_MASK) > 0 ? price : Float.NaN;
    }

    @Override
    public float getLastPrice() {
        return (getPriceType() & LAST_MASK) > 0 ? price : Float.NaN;
    }

    @Override
    public float getClosePrice() {
        return (getPriceType() & CLOSE_MASK) > 0 ? price : Float.NaN;
    }

    @Override
    protected String serializeSpecific() {
        // Appended after the fixed fields written by Quote.serialize; Quote.valueOf reads it back
        // as the element after the mark price type.
        return "@" + price;
    }

}
