package jclient;

/**
 * Returned by {@link AppContext#getDesktop()}.
 */
public class Desktop {
}
