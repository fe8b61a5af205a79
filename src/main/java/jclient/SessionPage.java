package jclient;

/**
 * Returned by {@link AppContext#getPage()}.
 */
public class SessionPage {
}
