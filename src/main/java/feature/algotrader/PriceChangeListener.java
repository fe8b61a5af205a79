package feature.algotrader;

/**
 * Told when a price an algo follows has changed.
 */
public interface PriceChangeListener {
    /**
     * Carries no value; the listener reads the new price itself, as PriceSubscription does through
     * getPrice.
     */
    void priceChanged();
}
