package trader.order.proc;

import jclient.PriceType;

/** Whether an offset from a price type can be turned to the other side of the market. */
public final class PriceReverse {

    private PriceReverse() {
    }

    /** Only a set offset from the bid or the ask reverses (the two swap and the sign flips). */
    public static boolean shouldReverse(PriceType priceType, double amount) {
        // Double.MAX_VALUE marks an unset amount, which never reverses. Price types other than BID
        // and ASK never reverse.
        return (priceType == PriceType.BID || priceType == PriceType.ASK) && amount != Double.MAX_VALUE;
    }
}
