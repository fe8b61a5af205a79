package jclient;

/**
 * Returned by {@link AppContext#getTradeFeed()}.
 */
public class TradeFeed extends ListenerSet {
}
