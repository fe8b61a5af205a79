package trader.common.quote;

/**
 * A quote change handed to the listeners of a combo.
 */
public class QuoteUpdate {
}
