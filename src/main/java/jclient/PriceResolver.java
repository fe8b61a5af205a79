package jclient;

/**
 * Reads the price of a price type from a contract's market data: bid, ask, last, VWAP, mark or
 * close. Double.MAX_VALUE when the data has no such price or for a type it does not give.
 */
public class PriceResolver {

    public static double resolve(PriceType type, AuctionData data) {
        if (type == null || data == null) {
            return Double.MAX_VALUE;
        }
        switch (type) {
            case BID:
                return data.getBid();
            case ASK:
                return data.getAsk();
            case LAST:
                return data.getLastPrice();
            case VWAP:
                return data.getVwapValue();
            case MARK_PRICE:
                return data.getMarkPrice();
            case CLOSE:
                return data.getClosePrice();
            case BIDASK_MIDPOINT:
                double bid = data.getBid();
                double ask = data.getAsk();
                return bid == Double.MAX_VALUE || ask == Double.MAX_VALUE ? Double.MAX_VALUE : (bid + ask) / 2;
            default:
                return Double.MAX_VALUE;
        }
    }
}
