package feature.slb;

import jclient.MarketRecord;

/**
 * The market record of a stock-loan (SLB) contract: the borrow quote it carries.
 */
public class SlbRecord extends MarketRecord {
    private SlbQuote borrow;

    /** The borrow quote; null when there is none. */
    public SlbQuote getBorrow() {
        return borrow;
    }

    public void setBorrow(SlbQuote borrow) {
        this.borrow = borrow;
    }

    /** The rate of the borrow quote as text; empty when there is none. */
    public String getText() {
        // Only the rate goes into the text; the quote's price and quantity are left out.
        return borrow == null ? "" : String.valueOf(borrow.getRate());
    }
}
