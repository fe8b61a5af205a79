package jclient;

/**
 * Returned by {@link AppContext#connectionControl()}.
 */
public class ConnectionControl extends jconnection.ConnectionControl {
}
