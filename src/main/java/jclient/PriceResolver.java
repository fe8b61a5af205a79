package jclient;

/**
 * Reads the price of a price type from a contract's market data: bid, ask, last, VWAP, mark or
 * close. Double.MAX_VALUE when the data has no such price or for a type it does not give.
 */
public class PriceResolver {

    public static double resolve(PriceType type, AuctionData data) {
        // A null type or null data gives the no-price marker instead of throwing.
        if (type == null || data == null) {
            return Double.MAX_VALUE;
        }
        switch (type) {
            case BID:
                return data.hasBid() ? data.getBid() : Double.MAX_VALUE;
            case ASK:
                return data.hasAsk() ? data.getAsk() : Double.MAX_VALUE;
            case LAST:
                return data.hasLastPrice() ? data.getLastPrice() : Double.MAX_VALUE;
            case VWAP:
                // VWAP, mark and close come back as the data holds them, with no presence check.
                return data.getVwapValue();
            case MARK_PRICE:
                return data.getMarkPrice();
            case CLOSE:
                return data.getClosePrice();
            case BIDASK_MIDPOINT:
                double bid = resolve(PriceType.BID, data);
                double ask = resolve(PriceType.ASK, data);
                // The midpoint needs both sides. A bid of 10.0 and an ask of 10.5 give 10.25; a
                // missing side gives MAX_VALUE.
                return bid == Double.MAX_VALUE || ask == Double.MAX_VALUE ? Double.MAX_VALUE : (bid + ask) / 2;
            default:
                return Double.MAX_VALUE;
        }
    }
}
