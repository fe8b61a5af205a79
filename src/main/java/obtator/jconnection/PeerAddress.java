package obtator.jconnection;

import java.net.Socket;
import java.util.Objects;

/**
 * Where a connection goes and how: host, port, TLS, client id, connect timeout, local port and
 * the write pacing (at most pacingLimit writes per pacingInterval ms; no pacing when the interval
 * is 0).
 */
public class PeerAddress {
    private String host;
    private int port;
    private boolean secure;
    private int clientId;
    private int timeout;
    private int localPort;
    private long pacingInterval;
    private int pacingLimit;

    public PeerAddress(String host, int port) {
        this.host = host;
        this.port = port;
    }

    /** The far end of an accepted socket. */
    public PeerAddress(Socket socket) {
        // The host is the numeric address, so no reverse name lookup is made.
        this(socket.getInetAddress().getHostAddress(), socket.getPort());
        // The port this side of the socket is bound to.
        this.localPort = socket.getLocalPort();
    }

    /**
     * A full copy, including the fields equals ignores, so the copy can be changed freely.
     */
    public PeerAddress copy() {
        PeerAddress copy = new PeerAddress(host, port);
        copy.secure = secure;
        copy.clientId = clientId;
        copy.timeout = timeout;
        copy.localPort = localPort;
        copy.pacingInterval = pacingInterval;
        copy.pacingLimit = pacingLimit;
        return copy;
    }

    public String getHost() {
        return host;
    }

    /**
     * A changed host changes equals and hashCode, so don't change it while the address is a map
     * key or in a set.
     */
    public void setHost(String host) {
        this.host = host;
    }

    public int getPort() {
        return port;
    }

    /** host:port */
    public String getAddress() {
        return host + ":" + port;
    }

    /** host:port, marked when the connection uses TLS. */
    public String getDescription() {
        return secure ? getAddress() + " (SSL)" : getAddress();
    }

    public boolean isSecure() {
        return secure;
    }

    /**
     * Same as isSecure.
     */
    public boolean isSsl() {
        return secure;
    }

    public void setSecure(boolean secure) {
        this.secure = secure;
    }

    public int getClientId() {
        return clientId;
    }

    public void setClientId(int clientId) {
        this.clientId = clientId;
    }

    /**
     * Same as setClientId.
     */
    public void useClientId(int clientId) {
        this.clientId = clientId;
    }

    /** Connect timeout in ms; 0 waits as long as the system does. */
    public int getTimeout() {
        return timeout;
    }

    /** The local port to bind; 0 lets the system choose. */
    public int getLocalPort() {
        return localPort;
    }

    public long getPacingInterval() {
        return pacingInterval;
    }

    public int getPacingLimit() {
        return pacingLimit;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PeerAddress)) {
            return false;
        }
        PeerAddress other = (PeerAddress) o;
        // Only host, port and TLS count. Client id, timeout, local port and pacing are ignored, so
        // addresses that differ only in those are equal.
        return port == other.port && secure == other.secure && Objects.equals(host, other.host);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, as the hashCode contract requires.
        return Objects.hash(host, port, secure);
    }

    @Override
    public String toString() {
        return getAddress();
    }
}
