package jfix;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jutils.StringUtils;

import obtator.jclient.login.LoginSession;
import obtator.jconnection.MessageDispatcher;

/**
 * Sends the session's FIX requests (orders, cancels, reports) to the trading server over the
 * connection the login opened, numbering them in sequence, and hands each message the server
 * sends back to the listener registered for the request it answers.
 */
public class TradingService implements MessageDispatcher {
    /**
     * Requests are encoded as one byte per character; characters outside Latin-1 do not survive.
     */
    private static final String CHARSET = "ISO-8859-1";
    /** The tags in which an answer carries the id of its request. */
    private static final int[] REQUEST_ID_TAGS = { 320, 262, 710, 11, 112 };

    /** Told the server's messages that answer one request. */
    public interface Listener {
        void onMessage(FixMessage message);
    }

    /**
     * A concurrent map, because the reading thread looks up listeners while senders add and remove
     * them without the service lock.
     */
    private final Map<String, Listener> listeners = new ConcurrentHashMap<String, Listener>();

    private final FixSessionConnection connection;
    private final LoginSession session;
    private int nextSeqNum;

    public TradingService(FixSessionConnection connection, LoginSession session, int nextSeqNum) {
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

    /**
     * Synchronized with submit, so the value read is the one the next send will use.
     */
    public synchronized int getNextSeqNum() {
        return nextSeqNum;
    }

    /**
     * Sends the request.
     * @return false when the service is not active or the write failed
     */
    public synchronized boolean submit(MessageWriter request) {
        // Checked inside the lock, so sending and numbering happen together.
        if (!isActive()) {
            return false;
        }
        try {
            connection.write(request.format(nextSeqNum).getBytes(CHARSET));
            // The number advances only after a successful write; a failed write reuses it for the
            // next request.
            nextSeqNum++;
            return true;
        } catch (IOException e) {
            StringUtils.logError("Could not send " + request.getMsgType() + " request", e);
            return false;
        }
    }

    /** Sends the request; the messages answering it, by its id, go to the listener. */
    public boolean submit(MessageWriter request, String requestId, Listener listener) {
        // The listener is registered before sending, so an answer read right after the write
        // already finds it. It stays registered after a failed send until removeListener is
        // called.
        listeners.put(requestId, listener);
        return submit(request);
    }

    public boolean send(MessageWriter request) {
        return submit(request);
    }

    /** No more answers to the request are passed on. */
    public void removeListener(String requestId) {
        listeners.remove(requestId);
    }

    /** Starts reading the server's messages on the session's connection. */
    public void start() {
        // Messages read from now on come back through dispatch.
        connection.startReading(this);
    }

    /** Hands a message from the server to the listener of the request whose id it carries. */
    void dispatch(FixMessage message) {
        for (int tag : REQUEST_ID_TAGS) {
            String id = message.getField(tag);
            Listener listener = id != null ? listeners.get(id) : null;
            if (listener != null) {
                listener.onMessage(message);
                // Only one listener receives a message, even when several of its ids are
                // registered.
                return;
            }
        }
        StringUtils.log("No listener for server message " + message.getMsgType());
    }
}
