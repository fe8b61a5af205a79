package trader.common.quote;

/**
 * The quote a ticket table shows its prices against.
 */
public interface QuoteHandler {
}
