package jfix;

/**
 * How far the session got: no connection, connected to the server, or logged on.
 */
public enum LogonStatus {
    DISCONNECTED,
    CONNECTED,
    LOGGED_ON;

    /** True once there is a connection, logged on or not. */
    public boolean isConnected() {
        // Any status except DISCONNECTED counts, so a newly added status would count as connected.
        return this != DISCONNECTED;
    }

    public boolean isLoggedOn() {
        return this == LOGGED_ON;
    }
}
