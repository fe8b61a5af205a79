package jfix;

import java.io.IOException;

import jutils.StringUtils;

import obtator.jclient.login.LoginSession;
import obtator.jconnection.Connection;

/**
 * Sends the session's FIX requests (orders, cancels, reports) to the trading server over the
 * connection the login opened, numbering them in sequence.
 */
public class TradingService {
    private static final String CHARSET = "ISO-8859-1";

    private final Connection connection;
    private final LoginSession session;
    private int nextSeqNum;

    public TradingService(Connection connection, LoginSession session, int nextSeqNum) {
        this.connection = connection;
        this.session = session;
        this.nextSeqNum = nextSeqNum;
    }

    public LoginSession getSession() {
        return session;
    }

    /** The connection to the server is up. */
    public boolean isReady() {
        return connection != null && connection.isConnected();
    }

    /** Up, and a session is logged in on it. */
    public boolean isActive() {
        return isReady() && session != null;
    }

    public boolean isInactive() {
        return !isActive();
    }

    public synchronized int getNextSeqNum() {
        return nextSeqNum;
    }

    /**
     * Sends the request.
     * @return false when the service is not active or the write failed
     */
    public synchronized boolean submit(MessageWriter request) {
        if (!isActive()) {
            return false;
        }
        try {
            connection.write(request.format(nextSeqNum).getBytes(CHARSET));
            nextSeqNum++;
            return true;
        } catch (IOException e) {
            StringUtils.logError("Could not send " + request.getMsgType() + " request", e);
            return false;
        }
    }
}
