package jclient;

/**
 * Returned by {@link AppContext#getRatiosService()}.
 */
public class RatiosService {
}
