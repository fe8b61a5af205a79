package jclient;

/**
 * Returned by {@link AppContext#getPositionFeed()}.
 */
public class PositionFeed {
}
