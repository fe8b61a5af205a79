package jclient.login;

import obtator.jclient.login.LoginSession;

/**
 * Static view of the current login.
 */
public final class LoginHelper {
    /**
     * Volatile so a session set or cleared on one thread is seen by all readers.
     */
    private static volatile LoginSession session;

    private LoginHelper() { }

    public static boolean isLoggedIn() {
        return session != null;
    }

    public static LoginSession getSession() {
        return session;
    }

    static void setSession(LoginSession value) {
        session = value;
    }
}
