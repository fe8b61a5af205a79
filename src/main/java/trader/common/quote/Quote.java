package trader.common.quote;

/**
 * A quote shown in a window's title; it handles the clicks made on it.
 */
public interface Quote extends QuoteMouseHandler {
}
