package com.ib.jolt.ref.price;

import com.ib.jolt.ref.contract.ContractID;

/**
 * Quote of a frozen underlying: it covers every side but carries only the mark price, so the
 * side prices are NaN.
 */
public class FrozenOptUndQuote extends Quote {

    public FrozenOptUndQuote(ContractID conid, long timeStamp) {
        // All four masks are set although every side price is NaN. The only price is the mark,
        // typed FROZEN.
        super(conid, BID_MASK | ASK_MASK | LAST_MASK | CLOSE_MASK, MarkPriceType.FROZEN, timeStamp);
    }

    @Override
    public float getBidPrice() {
        return Float.NaN;
    }

    @Override
    public float getAskPrice() {
        return Float.NaN;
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
        // Nothing is written beyond the common fields.
        return "";
    }
}
