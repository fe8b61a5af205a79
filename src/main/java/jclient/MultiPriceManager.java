package jclient;

/**
 * Returned by {@link Order#getMultiPriceManager()}.
 */
public class MultiPriceManager {
}
