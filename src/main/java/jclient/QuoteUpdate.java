package jclient;

/**
 * An update of a contract's quote, such as the auction data of a combo.
 */
public interface QuoteUpdate {
}
