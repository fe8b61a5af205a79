package jclient;

/**
 * Returned by {@link AppContext#getPersistence()}.
 */
public class Persistence {
}
