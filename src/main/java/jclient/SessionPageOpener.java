package jclient;

/**
 * Returned by {@link AppContext#getPageOpener()}.
 */
public class SessionPageOpener {
}
