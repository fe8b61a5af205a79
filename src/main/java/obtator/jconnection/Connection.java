package obtator.jconnection;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.security.cert.X509Certificate;
import java.util.Random;

import javax.net.SocketFactory;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import obtator.jutils.AppFlags;
import obtator.jutils.Log;
import obtator.jutils.TimeClock;

public class Connection {

    /*
     * constants
     */
    private static final Random random = new Random(System.currentTimeMillis());
    public static final int maxBufferSize = 1024 * 1024 * 5; // more than 1024^2

    private static final int minReconnectDelay = 2000;

    private static final int defaultTimeout = 5000;

    private static final int rangeLimit = 20000;

    private static final int maxBackoff = 60000;

    /** True when connected */
    private boolean connected;

    /** Socket used to communicate with server */
    private Socket socket;

    /** Object for receiving data from server */
    private InputStream inputStream;

    /** Object for sending data to server */
    private OutputStream outputStream;

    /** Watchdog thread runs to test socket */
    private WatchdogThread pinger;

    /** If using SSL, server's X509 certificate, or null */
    private X509Certificate serverCertificate;

    private int backoffBase;
    private int backoffRange = 5000;
    private long disconnectTime;
    private long nextConnectTime;

    private String statusText;

    private boolean autoReconnect = true;

    /** The PeerAddress used to generate and store socket parameters */
    private final PeerAddress settings;
    
    /** Counter for pacing */
    private int writesInWindow;
    private long windowStart;

    
    /*
     * properties
     */

    public PeerAddress getSettings() {
        // A copy is returned so callers cannot change the settings this connection uses.
        return settings.copy();
    }


    /** Returns the inputStream.
     * @return InputStream
     */
    public InputStream getInputStream() {
        return this.inputStream; 
    }

    /** Returns the outputStream.
     * @return OutputStream
     */
    public OutputStream getOutputStream() {
        return this.outputStream;
    }

    /**
     * Returns true when connected
     * @return boolean
     */
    public boolean isConnected() {
        return connected;
    }

    /** Returns the serverCertificate.
     * @return X509Certificate
     */
    public X509Certificate getServerCertificate() {
        return serverCertificate;
    }

    /** Returns the socket.
     * @return Socket
     */
    public Socket getSocket() {
        return socket;
    }

    

    public String getStatusText() {
        return statusText;
    }

    /** Returns the nextConnectTime.
     * @return long
     */
    public long getNextConnectTime() {
        return nextConnectTime;
    }

    public boolean isAutoReconnect() {
        return autoReconnect;
    }
    /**
     * @param host The host to set.
     */
    protected void setHost(String host) {
        settings.setHost(host);
    }

    /**
     * @param clientId The clientId to set.
     */
    protected void setClientId(int clientId) {
        settings.setClientId(clientId);
    }

    /**
     * @param value The secure to set.
     */
    protected void setSecure(boolean value) {
        settings.setSecure(value);
    }

    /**
     * @param serverCertificate The serverCertificate to set.
     */
    protected void setServerCertificate(X509Certificate serverCertificate) {
        this.serverCertificate = serverCertificate;
    }

    protected void clearStatusText() {
        this.statusText = null;
    }
    /*
     * events
     */

    public synchronized void onConnected() {
        // virtual
    }
    public void onConnectedUnsynced() {
        // virtual
    }

    public synchronized void onDisconnected(DisconnectDetails info) {
        // virtual
    }
    public void onDisconnectedUnsynced(DisconnectDetails info) {
        // virtual
    }
    public void onClosing() {
        // virtual
    }

    /*
     * methods
     */

    public void setAutoReconnect(boolean value) {
        autoReconnect = value;
    }



    /**
     * construct new connection with address settings obtained from 'val'
     * @param val
     */
    public Connection(PeerAddress val) {
        // The settings are copied so later changes to the caller's object do not affect this
        // connection.
        settings = val.copy();
    }

    /**
     * Construct connection from existing connected socket
     * such as we get from ServerSocket when someone connects
     * @throws IOException
     */
    public Connection(Socket val) throws IOException  {
        socket = val;
        
        // An accepted socket gets its settings derived from the socket itself, and the connected
        // callback is called directly instead of on a thread.
        settings = new PeerAddress(socket);
        
        setupStreams("Connection accepted");
        onConnectedUnsynced();
    }

    /**
     * @param status
     * @return true if the disconnect is 'fatal', e.g. you shouldn't try to reconnect
     */
    public static boolean isFatalDisconnect(DisconnectReason status) {
        // Fatal reasons mean a reconnect should not be attempted; every other reason allows one.
        switch (status) {
            case DISCONNECT_INCOMPATIBLE_VERSION:
            case DISCONNECT_UNKNOWN_HOST:
            case DISCONNECT_SOCKET_TERMINATE:
            case DISCONNECT_NO_ERROR:
                return true;
            default:
                return false;
        }
    }

    /**
     * Sets the clientId to connect with, then connects.
     * @param aClientId
     * @throws UnknownHostException
     * @throws IOException
     */
    public final void connectAfterSetting(int aClientId) throws UnknownHostException, IOException {
        settings.useClientId(aClientId);
        this.connect();
    }

    /**
     * Create socket and connect to server
     * @throws UnknownHostException
     * @throws IOException
     */
    public final synchronized void connect() throws UnknownHostException, IOException {

        connectSocket(null);
    }
    /**
     * Create socket (if socketArg is null) and connect to server
     * @throws UnknownHostException
     * @throws IOException
     */
    protected final synchronized void connectSocket(Socket socketArg) throws UnknownHostException, IOException {

        if (connected) {
            Log.logConsole("Can't connect, already connected");
            return;
        }

        Log.logInfo("Connecting " + settings.getAddress() + " timeout=" + settings.getTimeout());

        // A given socket is reused only if it is connected and not closed; otherwise a new one is
        // created.
        if (socketArg == null || !socketArg.isConnected() || socketArg.isClosed()) {
            socket = createSocket();
        } else {
            socket = socketArg;
        }

        setupStreams("Connected");

        // The connected event runs on its own thread so listeners are not called while this lock
        // is held.
        new ConnectedEventThread(this, "Connected").start();
        
    }

    /**
    * connect to server, but don't do anything with it.
    * 
    * @throws UnknownHostException
    * @throws IOException
    */
    public void testConnection() throws UnknownHostException, IOException {
        Log.logInfo("Trying Connecting =" +   settings.getAddress() + " timeout=" + settings.getTimeout());

        Socket socket = null;
        try {
            socket = createSocket();
            
        } finally {
            try {
                if (socket != null) {
                    socket.close();
                }
            } catch (Exception e) {
                Log.logException(e);
            }
        }

    }
    /** Create a socket for connection. */
    private Socket createSocket() throws UnknownHostException, IOException {
        Socket socket = null;
        // The secure path ignores the timeout setting; only plain sockets honour it, and a nonzero
        // timeout there takes precedence over the local port.
        if (settings.isSecure()) {
            final SocketFactory factory = SSLSocketFactory.getDefault();

            if (settings.getLocalPort() != 0) {
                socket = factory.createSocket(settings.getHost(),
                            settings.getPort(), InetAddress.getLocalHost(),
                            settings.getLocalPort());
            } else {
                socket = factory.createSocket(settings.getHost(), settings.getPort());
            }
            
            ((SSLSocket)socket).addHandshakeCompletedListener(new HandshakeListener (this));

            return socket;
        } if (settings.getTimeout() != 0) {
            // Must use non-SSLSocket, have timeout option
            socket = new Socket();
            socket.connect(new InetSocketAddress(settings.getHost(), settings.getPort()), settings.getTimeout());
        } else if (settings.getLocalPort() != 0) {
            socket = new Socket(settings.getHost(),  settings.getPort(), 
                        InetAddress.getLocalHost(), settings.getLocalPort());
        } else {
            socket = new Socket(settings.getHost(), settings.getPort());
        }
        return socket;
    }



    /** initialize the input and output streams */
    private void setupStreams(String type) throws IOException {
        // infinite timeout for reads
        socket.setSoTimeout(0);

        Log.logInfo(type + " to " + getAddress() + " on local port " + settings.getLocalPort()
            + " socket local addrs:port " + socket.getLocalAddress() + ":" + socket.getLocalPort());
        inputStream = socket.getInputStream();
        outputStream = socket.getOutputStream();

        connected = true;

        // afterSetup runs before onConnected so backoff is reset before subclasses react;
        // subclasses can override it to skip the reset.
        afterSetup();

        this.onConnected();
    }

    protected void afterSetup() {
        this.resetBackoff();
    }

    final synchronized void setDisconnectStatus(DisconnectDetails status) {

        if (!this.connected) {
            return;
        }

        // An interrupted thread is treated as one that is shutting down on purpose, so no status
        // text is recorded and no disconnect is started from here.
        if (!Thread.currentThread().isInterrupted()) {
            
            // this was a surprise disconnection
            // make note of status
            statusText = status.getMessage() + " ("  
                + status.getReason() + ")"
                ;
            this.disconnectWith(status);

        }
    }

    
    /** Call when done with connection */
    public final synchronized Socket disconnect(DisconnectReason status) {
        return  disconnectWith(new DisconnectDetails(getSettings(), status));
    }
    
    /** Call when done with connection */
    public synchronized Socket disconnectNoWait(DisconnectReason status) {
        return  disconnectWith(new DisconnectDetails(getSettings(), status, true));
    }

    /** Implementation of disconnect, with real status details */
    public final synchronized Socket disconnectWith(DisconnectDetails status) {

        // Repeated disconnects are no-ops once not connected, so callbacks and the disconnected
        // event thread run at most once per connection.
        if (!connected || Thread.currentThread().isInterrupted()) {
            return null;
        }

        Log.logInfo("Disconnecting " + getAddress() + " with status " + status.getReason());

        disconnectTime = now();

        stopPinging();

        Socket oldSocket = socket;

        // Fatal disconnects leave the streams and socket open; the socket is still returned to the
        // caller, who then owns closing it.
        if (!status.isFatal()) {
            try {
                inputStream.close();
            } catch (Exception e) {
                Log.logConsole("Error closing input stream - " + e);
            }
            try {
                outputStream.close();
            } catch (Exception e) {
                Log.logConsole("Error closing output stream - " + e);
            }
            try {
                socket.close();
            } catch (Exception e) {
                Log.logConsole("Error closing socket - " + e);
            }
        }


        outputStream = null;
        inputStream = null;
        socket = null;
        connected = false;


        // Fields are cleared before the callback so handlers see a disconnected state; slower
        // follow-up work runs on a separate thread to avoid holding this lock.
        this.onDisconnected(status);

        // the rest of the disconnect handling runs on its own thread

        new DisconnectedEventThread(this, "Disconnected", status).start();


        return oldSocket;

    }

    /**
     * @param watchdog
     */
    public synchronized void startPinging(int watchdog, String testString) {

        if (!connected) {
            Log.logConsole("Can't start pinging, not connected");
            return;
        }

        if (pinger != null) {
            Log.logConsole("Can't start pinging, already pinging");
            return;
        }

        pinger = new WatchdogThread(this, watchdog, testString);
        Log.logInfo("start ping with " + watchdog + " for: " + pinger.getName());
        pinger.start();

    }

    /**
     * Call when done looking for broken socket
     */
    public synchronized void stopPinging() {
        // Stopping when not pinging is a no-op; the watchdog is interrupted, not joined.
        if (pinger == null) {
            return;
        }

        pinger.interrupt();

        pinger = null;
    }



    public int getReceiveBufferSize() {
        try {
            // Returns 0 when the size cannot be read, e.g. when the socket is null after
            // disconnect.
            return socket.getReceiveBufferSize();
        } catch (Exception e) {
            Log.logConsole("Error getting receive buffer size - " + e);
            return 0;
        }

    }

    public int getSendBufferSize() {
        try {
            return socket.getSendBufferSize();
        } catch (Exception e) {
            Log.logConsole("Error getting send buffer size - " + e);
            return 0;
        }

    }

    public void setBufferSizes( int newSize) throws SocketException {

        // Sizes at or above 5 MB are ignored entirely rather than clamped; buffers are only ever
        // grown, never shrunk.
        if (newSize >= maxBufferSize) {
            return;
        }

        if (getReceiveBufferSize() < newSize) {
            socket.setReceiveBufferSize(newSize);
        }

        if (getSendBufferSize() < newSize) {
            socket.setSendBufferSize(newSize);
        }

    }
    

    /**
     * Writes the whole message.
     * @param aMessage
     * @throws IOException
     */
    public final synchronized void write(final byte[] aMessage) throws IOException {

        writeBytes(aMessage, 0, aMessage.length);

    }
    /**
     * Do the write, pausing when the pacing limit is exceeded
     * @param aMessage
     * @param offset
     * @param length
     * @throws IOException
     */
    public synchronized void writeBytes(byte[] aMessage, int offset, int length)
            throws IOException {

        // Writing needs the streams set up by setupStreams; after disconnect they are null.
        if (!connected)
            throw new NotConnectedException("Can't write to socket, not connected.");
        
                

        // pace if we must
        if (settings.getPacingInterval()  > 0) {
            long now = System.currentTimeMillis();
            // Fixed-window pacing: a new window starts once a full interval has passed since the
            // window start, resetting the write count.
            if (now - windowStart > settings.getPacingInterval()) {
                windowStart = now;
                writesInWindow = 0;
            } else if (writesInWindow >= settings.getPacingLimit()) {
                // Sleeps only for what is left of the current window, e.g. interval 1000, 300 ms
                // elapsed gives a 700 ms pause.
                long pause = settings.getPacingInterval() - (now - windowStart);
                Log.logConsole( "Warning: pacing exceeded, pausing for " + pause + " ms");
                AppFlags.sleep(pause);
                windowStart = System.currentTimeMillis();
                writesInWindow = 0;
            }
        }

        outputStream.write(aMessage, offset, length);
        // Counts calls, not bytes: one writeBytes call is one write against the pacing limit.
        writesInWindow++;
    }

    private static long now() {
        return System.currentTimeMillis();
    }

    public void resetBackoff() {
        clearBackoff(true);
    }

    /**
     * Clears the reconnection times, and the backoff if asked to.
     */
    protected void clearBackoff(boolean argClearBackoff) {
        if (argClearBackoff) {
            backoffBase = 0;
            backoffRange = 5000;
        }
        nextConnectTime = 0;
        disconnectTime = 0;

        Log.logInfo("Reconnection time cleared: "
            + "argClearBackoff=" + argClearBackoff + " "
            + "base=" + backoffBase + " "
            + "range=" + backoffRange + " "
            + "next=" + nextConnectTime + " "
            + "disconnected=" + disconnectTime
            );
    }

    /** Computes the delay until the next reconnection attempt and widens the backoff.
     * @return delay in milliseconds, at least 2000
     */
    public final long computeReconnectDelay() {
        long currentTime = now();
        // Delays are measured from the disconnect, not from this call; a zero disconnect time
        // (after clearBackoff) means none was recorded, so the current time stands in.
        if (disconnectTime == 0) {
            disconnectTime = currentTime;
            Log.logInfo("setting disconnect time to " + disconnectTime);
        }

        // The random part is drawn from [0, backoffRange), so each call adds 0..range-1 ms of
        // jitter on top of the base.
        int random2 = Connection.random.nextInt(backoffRange);

        // Worked example on the first call after a reset: 2000 + 0 + random(0..4999) gives
        // 2000..6999 ms after the disconnect time; base then becomes 5000 and range 10000.
        int base_tmp = minReconnectDelay /* static constant */ + backoffBase + random2;
        // Subclasses may raise the minimum via getMinReconnectDelay; the static constant alone is
        // always added first, so this clamp only matters when the override exceeds the computed
        // sum.
        if (base_tmp < getMinReconnectDelay()) {
            base_tmp = getMinReconnectDelay();
        }
        if (AppFlags.isReconnectLimited()) {
            if (AppFlags.isQuickReconnect()) {
                // Quick reconnect caps only this attempt's delay at 10 s; the backoff still grows
                // below.
                base_tmp = Math.min(base_tmp, 10000);
            }
            nextConnectTime = disconnectTime + base_tmp;
            backoffBase += backoffRange;
        } else {
            // the default case.
            nextConnectTime = disconnectTime + base_tmp;
            backoffBase += backoffRange;
        }
        
        // cap the backoff
        if (backoffBase > maxBackoff) {
            backoffBase = maxBackoff;
        }

        // increase range up to maximum
        if (backoffRange < rangeLimit) {
            backoffRange += 5000;
        }

        Log.logInfo( // print info
            "NextConnectTime: " + new TimeClock(nextConnectTime).formatTimeWithMillis() + "  " + "in " + (nextConnectTime - currentTime) + " msec; " + "  "
                + "base=" + backoffBase + "  " + "range = " + backoffRange + "  " + "random: " + random2);

        //handle/return
        if (nextConnectTime - currentTime < 2000) {
            return 2000;
        } else {
            return (nextConnectTime - currentTime);
        }

    }

    protected int getMinReconnectDelay() {
        return minReconnectDelay;
    }

    /**
     * @return milliseconds until the next scheduled connect, or 0
     */
    public int getTimeUntilNextConnect() {

        // have we arranged a reconnection at a predetermined time?
        int delay = (int) (nextConnectTime - now()); // calc time til next
        if (delay > 0) {
            return (delay);
        }
        return 0;
    }

    public String getAddress() {
        return settings.getAddress();
    }

    /** @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        String socketStr = AppFlags.className(this.getClass()) + " " + hashCode();

        if (this.getSocket() != null) {
            socketStr += ": " + this.getSocket();
        }

        return socketStr;
    }

    /**
     * Only logs a trace; it does not throw when the lock is held.
     */
    public void assertNotSynchronized() {
        if (Thread.holdsLock(this)) {
            Log.logTrace("Should not be synced");
        }
    }

	static public int flag; 

}
