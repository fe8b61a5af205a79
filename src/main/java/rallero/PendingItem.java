package rallero;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Timer;
import java.util.TimerTask;

import jauthentication.AuthMessage;

import jconnection.service.ServiceConnection;
import jconnection.service.ServiceType;
import jconnection.service.TransferSocket;

import jfix.FixMessage;
import jfix.FixMessageType;
import jfix.PendingKind;

import jutils.StringUtils;
import jutils.async.NamedTimer;

import obtator.jconnection.ByteQueue;
import obtator.jconnection.ConnectionHandle;
import obtator.jconnection.DisconnectDetails;
import obtator.jconnection.DisconnectReason;
import obtator.jconnection.MessageFramer;
import obtator.jconnection.PeerAddress;

/**
 * One route of a farm service connection, native or through ccp: the socket to its address, the
 * handle the service opened on it, and its retry and ping timing. Stand-in for the farm session:
 * no farm server exists, so it writes framed messages and never reads a farm's answers itself.
 */
public class PendingItem {
    private static final long MIN_RETRY_MS = 1000L;
    private static final long MAX_RETRY_MS = 60000L;
    private final ServiceConnection connection;
    private final PeerAddress address;
    private final boolean ccp;
    private Socket socket;
    private ConnectionHandle handle;
    private boolean connecting;
    private int failedAttempts;
    private long lastActivity;
    private Timer pingTimer;
    private final ByteQueue messageQueue;

    public PendingItem(ServiceConnection connection, PeerAddress address, boolean ccp) {
        this.connection = connection;
        this.address = address;
        this.ccp = ccp;
        this.messageQueue = new ByteQueue(connection.getServiceInfo().getName(), 8192);
    }

    public PeerAddress getAddress() {
        return address;
    }

    public PeerAddress getPeerAddress() {
        return address;
    }

    public ServiceConnection getConnection() {
        return connection;
    }

    /** The service the route belongs to, whose settings its dispatcher works with. */
    public ServiceConnection getConfig() {
        return connection;
    }

    private SubscriptionContext context;

    /** The subscriptions of the route's session. */
    public synchronized SubscriptionContext getContext() {
        // The context is created under the lock, so the route only ever has one context.
        if (context == null) {
            context = new SubscriptionContext(new jconnection.service.ServiceKey(connection.getServiceInfo().getName()));
        }
        return context;
    }

    /** A message came in: the route is alive. */
    public void onMessageReceived() {
        onActivity();
    }

    /** The farm rejected a message (FIX 35=3); its reason (58) is logged. */
    public void onReject(PendingKind reject) {
        StringUtils.logError("Message rejected by " + describe() + ": " + reject.getField(58));
    }

    public void onServerError(String errorText) {
        StringUtils.logError("Error from " + describe() + ": " + errorText);
    }

    /** The header of a message: the route is alive. */
    public void onHeader(MessageHeader header) {
        onActivity();
    }

    public ServiceType getServiceType() {
        return connection.getServiceType();
    }

    public int getClientId() {
        return address.getClientId();
    }

    /** The bytes read from the route, waiting to be dispatched. */
    public ByteQueue getMessageQueue() {
        return messageQueue;
    }

    /** An authentication message came in: the route is alive. */
    public void onAuthMsg() {
        onActivity();
    }

    public synchronized boolean isConnecting() {
        return connecting;
    }

    /** Opens the socket unless one is open already, and lets the service open its handle on it. */
    public synchronized void open() throws IOException {
        // An open socket is kept and a second open does nothing. A closed socket is replaced.
        if (socket != null && !socket.isClosed()) {
            return;
        }
        Socket s = new Socket();
        try {
            s.connect(new InetSocketAddress(address.getHost(), address.getPort()), address.getTimeout());
        } catch (IOException ex) {
            // Only a failed connect counts toward the backoff. The socket is closed before the
            // rethrow, so a failed attempt leaves no open socket behind.
            failedAttempts++;
            s.close();
            throw ex;
        }
        start(s);
    }

    /** Takes over the socket a transfer kept, or opens a new one when there is none. */
    public synchronized void attachSocket(TransferSocket transferSocket) throws IOException {
        if (transferSocket == null || transferSocket.getSocket() == null) {
            open();
            return;
        }
        // The transfer's ping is stopped before this route takes the socket, so only this route
        // pings on it.
        transferSocket.stopPing();
        start(transferSocket.getSocket());
    }

    private void start(Socket s) {
        socket = s;
        // The route stays connecting until onActivated clears it.
        connecting = true;
        // Silence is counted from the moment the socket is taken.
        lastActivity = System.currentTimeMillis();
        handle = connection.newConnection(this);
    }

    /** Closes the socket and forgets the route's state, keeping the failure count for the backoff. */
    public synchronized void reset() {
        stopPing();
        closeSocket();
        connecting = false;
        handle = null;
    }

    public void forwardAuth(AuthMessage authMessage) {
        write(authMessage.getPayload());
    }

    public void send(String message) {
        write(message.getBytes());
    }

    private void write(byte[] bytes) {
        Socket s;
        // Only the read of the field holds the lock, so a blocking write never holds it. A socket
        // closed meanwhile by reset fails the write with an IOException, which leads to a
        // disconnect.
        synchronized (this) {
            s = socket;
        }
        if (s == null) {
            StringUtils.info("Farm " + describe() + ": not connected, message dropped");
            return;
        }
        try {
            // Each message is framed on its own.
            byte[] framed = new MessageFramer().frame(bytes);
            OutputStream out = s.getOutputStream();
            out.write(framed, 0, framed.length);
            out.flush();
        } catch (IOException ex) {
            // The service hears of this only if the route was still open; see disconnect.
            disconnect(new DisconnectDetails(address, DisconnectReason.DISCONNECT_ON_BROKEN_SOCKET, ex));
        }
    }

    /** Any message other than a heartbeat shows the route is alive. */
    public synchronized void onActivity() {
        lastActivity = System.currentTimeMillis();
    }

    /** A test request is answered with a heartbeat carrying its TestReqID (112). */
    public void onTestRequest(PendingKind request) {
        FixMessage heartbeat = new FixMessage(FixMessageType.HEARTBEAT);
        String id = request.getField(112);
        // Without a TestReqID the heartbeat goes out without field 112.
        if (id != null) {
            heartbeat.setField(112, id);
        }
        send(heartbeat.format(0));
    }

    /** A logon answer ends authentication; ccp names the server it chose in TargetSubID (57). */
    public void onLogon(PendingKind logon) {
        // A native route passes null as the server.
        connection.onAuthenticated(this, ccp ? logon.getField(57) : null);
    }

    public synchronized void onActivated() {
        connecting = false;
        // A successful activation resets the backoff to 1 s.
        failedAttempts = 0;
    }

    /**
     * Sends a test request every interval; when nothing but heartbeats came in for two intervals,
     * the route is dropped for a missing ping response.
     */
    public synchronized void startPing(final int intervalMs, String name) {
        // Any earlier timer is cancelled, so only one ping timer runs per route.
        stopPing();
        lastActivity = System.currentTimeMillis();
        pingTimer = new NamedTimer(name, true);
        pingTimer.scheduleAtFixedRate(new TimerTask() {
            public void run() {
                boolean silent;
                synchronized (PendingItem.this) {
                    // Example: with a 10000 ms interval, the route is dropped at the first check
                    // after more than 20000 ms without activity. The first check runs one interval
                    // after the start.
                    silent = System.currentTimeMillis() - lastActivity > 2L * intervalMs;
                }
                if (silent) {
                    // Returns so that no test request is sent after the route was dropped. The
                    // disconnect's reset cancels this timer.
                    disconnect(new DisconnectDetails(address, DisconnectReason.NO_PING_RESPONSE));
                    return;
                }
                FixMessage request = new FixMessage(FixMessageType.TEST_REQUEST);
                // The current time in ms is the TestReqID, so successive requests differ.
                request.setField(112, String.valueOf(System.currentTimeMillis()));
                send(request.format(0));
            }
        }, intervalMs, intervalMs);
    }

    private synchronized void stopPing() {
        if (pingTimer != null) {
            pingTimer.cancel();
            pingTimer = null;
        }
    }

    /** Doubles from 1 s with each failed open, up to 60 s. */
    public synchronized long retryDelay() {
        // Worked numbers: 0 failures give 1000 ms, 3 give 8000 ms, and 6 or more give 64000 ms,
        // capped to 60000. The shift stops at 6, so a large failure count never overflows the
        // long.
        long delay = MIN_RETRY_MS << Math.min(failedAttempts, 6);
        return Math.min(delay, MAX_RETRY_MS);
    }

    /** Drops the route and tells the service it was lost. */
    public void disconnect(DisconnectDetails disconnectDetails) {
        boolean wasOpen;
        synchronized (this) {
            // The check and the reset happen under one lock, so when disconnects race, only the
            // first one tells the service. The callback runs outside the lock.
            wasOpen = socket != null || connecting;
            reset();
        }
        if (wasOpen) {
            connection.onConnectionLost(this, disconnectDetails);
        }
    }

    /** Closes the route without telling the service, as a stop does. */
    public synchronized void close(DisconnectReason disconnectReason) {
        reset();
    }

    /** Gives up the socket without closing it, so it can be kept for a later hand-off. */
    public synchronized Socket detachSocket(DisconnectReason disconnectReason) {
        // The socket is not closed; the caller owns it from here on.
        stopPing();
        Socket s = socket;
        socket = null;
        connecting = false;
        handle = null;
        return s;
    }

    private void closeSocket() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ex) {
                StringUtils.info("Error closing farm socket " + describe() + " - " + ex);
            }
            // The field is cleared even when close failed.
            socket = null;
        }
    }

    public String describe() {
        return (ccp ? "ccp " : "native ") + address;
    }

    @Override
    public String toString() {
        return describe();
    }
}
