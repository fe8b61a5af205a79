package jclient;

/**
 * Returned by {@link AppContext#getMessageBox()}.
 */
public class SessionMessageBox {
}
