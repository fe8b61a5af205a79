package jclient;

/**
 * Returned by {@link AppContext#getController()}.
 */
public class SessionController {
}
