package com.ib.jolt.ref.price;

import com.ib.jolt.ref.contract.ContractID;

/**
 * Quote with a bid and an ask; last and close are NaN.
 */
public class BidAskQuote extends Quote {

    private final float bid;
    private final float ask;

    public BidAskQuote(ContractID conid, float bid, float ask, MarkPriceType markPriceType, long timeStamp) {
        // Only the bid and ask masks are set, and the getters for last and close return NaN.
        // Prices are floats, so double precision is lost.
        super(conid, BID_MASK | ASK_MASK, markPriceType, timeStamp);
        this.bid = bid;
        this.ask = ask;
    }

    @Override
    public float getBidPrice() {
        return bid;
    }

    @Override
    public float getAskPrice() {
        return ask;
    }

    @Override
    public float getLastPrice() {
        return Float.NaN;
    }

    @Override
    public float getClosePrice() {
        return Float.NaN;
    }

    @Override
    protected String serializeSpecific() {
        // "@bid@ask", read back by Quote.valueOf.
        return "@" + bid + "@" + ask;
    }
}
