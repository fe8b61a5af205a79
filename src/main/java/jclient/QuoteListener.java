package jclient;

/**
 * Marker type with no methods; implementing it adds no behavior.
 */
public interface QuoteListener {
}
