package jclient;

public enum PriceType {
    ABSOLUTE, ASK, BID, BIDASK_MIDPOINT, CLICK_TRADER_PRICE, CLOSE, DEFAULT, EXP_MOVING_AVG, LAST, LIMIT, MARK_PRICE, MKT_DEPTH_PRICE, MOVING_AVG, MOVING_VWAP, MY_LAST_TRADE, NONE, PARENT_ORDER_PRICE, PREFERRED, RELATIVE_TO_POSITION, RELATIVE_TO_TRADED, STOP, VWAP;

    /** The moving average this price type follows; null for a type that follows none. */
    public feature.algotrader.movingaverages.Algorithm algorithm() {
        // The algorithms are scanned in order, and the first whose price type is this one wins.
        for (feature.algotrader.movingaverages.Algorithm a : feature.algotrader.movingaverages.Algorithm.values()) {
            if (a.getPriceType() == this) {
                return a;
            }
        }
        return null;
    }
}
