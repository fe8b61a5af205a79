package feature.algotrader;

import jclient.Quote;

/**
 * Where an algo line's price comes from: subscribed while the line is live, it tells whether it
 * has a price for a quote, the price, and an error when it cannot give one.
 */
public interface PriceSource {

    void subscribe();

    void unsubscribe();

    /** Whether the price changes by itself, as a streamed average does. */
    boolean isStreaming();

    boolean hasError();

    String getErrorText();

    /**
     * Callers check hasPrice with the same quote before calling getPrice, as PriceSubscription
     * does.
     */
    boolean hasPrice(Quote quote);

    double getPrice(Quote quote);
}
