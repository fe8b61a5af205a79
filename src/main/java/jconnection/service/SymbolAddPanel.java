package jconnection.service;

import obtator.jconnection.PeerAddress;

/**
 * One end point a service connection can try: a host and port, reached directly or through the
 * ccp.
 */
public class SymbolAddPanel {
    private final String host;
    private final int port;
    private final boolean ccp;

    public SymbolAddPanel(String host, int port) {
        // This form is always a direct end point, never one reached through the ccp.
        this(host, port, false);
    }

    public SymbolAddPanel(String host, int port, boolean ccp) {
        this.host = host;
        this.port = port;
        this.ccp = ccp;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public boolean isCcp() {
        return ccp;
    }

    /** True when no host is named. */
    public boolean isEmpty() {
        // A blank host such as "  " also counts as empty.
        return host == null || host.trim().length() == 0;
    }

    public PeerAddress getAddress() {
        return new PeerAddress(host, port);
    }

    @Override
    public String toString() {
        // For example "farm:4002 (ccp)".
        return host + ":" + port + (ccp ? " (ccp)" : "");
    }
}
