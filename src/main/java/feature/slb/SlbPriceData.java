package feature.slb;

import feature.market.PriceData;

/**
 * The prices of a stock-loan (SLB) quote: the borrow and lend rates. Double.MAX_VALUE stands
 * for "no quote".
 */
public class SlbPriceData extends PriceData {
    /**
     * A new object reports no quote until a setter runs.
     */
    private double borrowQuote = Double.MAX_VALUE;
    private double lendQuote = Double.MAX_VALUE;

    public double getBorrowQuote() {
        return borrowQuote;
    }

    public void setBorrowQuote(double borrowQuote) {
        this.borrowQuote = borrowQuote;
    }

    public double getLendQuote() {
        return lendQuote;
    }

    public void setLendQuote(double lendQuote) {
        this.lendQuote = lendQuote;
    }

    /** The borrow rate as text; empty when there is none. */
    public String getBorrowQuoteText() {
        return text(borrowQuote);
    }

    /** The lend rate as text; empty when there is none. */
    public String getLendQuoteText() {
        return text(lendQuote);
    }

    private static String text(double quote) {
        // Compared exactly against MAX_VALUE; any other value, NaN and infinity included, is
        // printed.
        return quote == Double.MAX_VALUE ? "" : String.valueOf(quote);
    }
}
