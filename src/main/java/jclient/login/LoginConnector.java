/*
 * Adapts one Connection to the handler and window roles of a login. connect opens the connection
 * and backs out if the login thread was interrupted meanwhile, while reconnect, backoff and
 * peer-address calls go straight to the connection. The attempt count, last status text and
 * reported failure sit in volatile fields so another thread can read them, and getFailure combines
 * the last two.
 */
package jclient.login;

import java.io.InterruptedIOException;

import jutils.StringUtils;

import obtator.jconnection.Connection;
import obtator.jconnection.ConnectionHandler;
import obtator.jconnection.ConnectionWindow;
import obtator.jconnection.DisconnectReason;
import obtator.jconnection.PeerAddress;

/**
 * The connect step of a login as LoginThread drives it: each attempt connects the login's
 * connection, and a failed one waits the connection's reconnect delay before the next.
 */
class LoginConnector implements ConnectionHandler, ConnectionWindow {
    private final Connection connection;
    /**
     * Starts at 1; awaitRetry only adds one and does no waiting of its own.
     */
    private volatile int attempt = 1;
    private volatile String statusText;
    private volatile String failure;

    LoginConnector(Connection connection) {
        this.connection = connection;
    }

    // ---------------------------------------------------------------- ConnectionHandler
    @Override
    public void connect() throws Exception {
        connection.connect();
        // A login cancelled while the socket was connecting leaves no connection open.
        if (Thread.currentThread().isInterrupted()) {
            // The interrupt flag stays set, and the throw keeps the caller from treating the
            // connection as made.
            connection.disconnect(DisconnectReason.DISCONNECT_BY_DESIGN);
            throw new InterruptedIOException("Login cancelled");
        }
    }

    @Override
    public void reportFailure(String reason) {
        failure = reason;
        StringUtils.log("Login connect failed: " + reason);
    }

    @Override
    public void setStatusText(String text) {
        statusText = text;
    }

    @Override
    public void setReconnecting(boolean reconnecting) {
        connection.setAutoReconnect(reconnecting);
    }

    @Override
    public void resetBackoff() {
        connection.resetBackoff();
    }

    @Override
    public int getBackoffDelay() {
        return (int) connection.computeReconnectDelay();
    }

    // ---------------------------------------------------------------- ConnectionWindow
    @Override
    public int getAttempt() {
        return attempt;
    }

    @Override
    public void awaitRetry() {
        attempt++;
    }

    @Override
    public PeerAddress getDetails() {
        return connection.getSettings();
    }

    /** The login shows its own progress dialog, not the welcome screen. */
    @Override
    public boolean isBackground() {
        return true;
    }

    /** Why the attempts ended without a connection: the reported failure or the last error. */
    String getFailure() {
        // A reported failure wins over the status text: after reportFailure with a timeout reason
        // and a later status, the timeout reason is still returned. With neither set, the result
        // is null.
        return failure != null ? failure : statusText;
    }
}
