package belvalio.chart;

/**
 * How the values of a graph read: as prices formatted by a market rule, as prices in the
 * contract's tick format, or as plain values.
 */
public enum DataMode {
    PRICE(true, false),
    /**
     * The tick-based mode is also price-based. VALUE is neither.
     */
    TICKS(true, true),
    VALUE(false, false);

    private final boolean priceBased;
    private final boolean tickBased;

    DataMode(boolean priceBased, boolean tickBased) {
        this.priceBased = priceBased;
        this.tickBased = tickBased;
    }

    public boolean isPriceBased() {
        return priceBased;
    }

    public boolean isTickBased() {
        return tickBased;
    }
}
