package jclient;

public enum PriceType {
    ABSOLUTE, ASK, BID, BIDASK_MIDPOINT, CLICK_TRADER_PRICE, CLOSE, DEFAULT, EXP_MOVING_AVG, LAST, LIMIT, MARK_PRICE, MKT_DEPTH_PRICE;


    public static final boolean RELATIVE_TO_TRADED = false;
    public static final jclient.PriceType NONE = null;
    public static final boolean MOVING_AVG = false;
    public static final jclient.PriceType MOVING_VWAP = null;
    public static final jclient.PriceType VWAP = null;
    public static final boolean PARENT_ORDER_PRICE = false;
}
