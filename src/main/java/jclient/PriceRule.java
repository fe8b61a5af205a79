package jclient;

/**
 * Returned by {@link MultiPriceManager#getPriceRule()}: how computed price changes of an order
 * are sent; pacing is the least time between two price modifications, in milliseconds.
 */
public class PriceRule {
    /**
     * Milliseconds; 0 until set, which means no least time between modifications.
     */
    private long pacing;

    public long getPacing() {
        return pacing;
    }

    public void setPacing(long pacing) {
        this.pacing = pacing;
    }
}
