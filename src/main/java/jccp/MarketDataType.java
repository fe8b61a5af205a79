package jccp;

/**
 * The kind of market data a subscription delivers: live top of book, or the last values frozen
 * while the market is closed.
 */
public enum MarketDataType {
    TOP,
    /**
     * Code that reads ordinal() or compares these constants depends on this order, so new kinds go
     * after it.
     */
    FROZEN_TOP
}
