package jclient;

/**
 * Returned by {@link AppContext#pageManager()}.
 */
public class SessionPageManager {
}
