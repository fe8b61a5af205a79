package trader.common.quote;

/**
 * Listener registered with a quote source of a trading window.
 */
public interface QuoteListener {
}
