package jclient;

/**
 * Returned by {@link AppContext#getPages()}.
 */
public class SessionPages {
}
