package jconnection.service;

import obtator.jconnection.PeerAddress;

/**
 * Where a connection goes: the host and port of the server.
 */
public class ConnectionDetails {
    private final String host;
    private final int port;

    public ConnectionDetails(String host, int port) {
        this.host = host;
        this.port = port;
    }

    /**
     * Reads "host:port", as the Communication/Peer setting keeps it; a missing port gives
     * defaultPort.
     */
    public static ConnectionDetails parse(String hostPort, int defaultPort) {
        // A null hostPort throws. Surrounding blanks are dropped first.
        String value = hostPort.trim();
        // The last colon splits, so "h:1:4002" gives host "h:1" and port 4002. "farm" alone gives
        // defaultPort.
        int colon = value.lastIndexOf(':');
        if (colon < 0) {
            return new ConnectionDetails(value, defaultPort);
        }
        // An empty or non-numeric port, as in "farm:", throws NumberFormatException.
        return new ConnectionDetails(value.substring(0, colon), Integer.parseInt(value.substring(colon + 1).trim()));
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public PeerAddress toPeerAddress() {
        return new PeerAddress(host, port);
    }

    public String getDescription() {
        return host + ":" + port;
    }

    @Override
    public String toString() {
        return getDescription();
    }
}
