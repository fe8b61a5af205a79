package jconnection.service;

import obtator.jconnection.DisconnectDetails;
import obtator.jconnection.PeerAddress;

/**
 * Where a service connection finds the end points to try, in order, and what it tells back.
 */
public interface BulkQuery {
    /** Starts over and gives the first end point, or null when there is none. */
    SymbolAddPanel firstCandidate();

    /** The next end point to try, or null when all were tried. */
    SymbolAddPanel nextCandidate();

    /** Starts the candidates over. */
    void refreshCandidates();

    /**
     * True when some end point is reached through the ccp.
     */
    boolean hasCcp();

    /** The server a request resolves to, or null. */
    String resolveServer(QuoteRequest request);

    /**
     * Reports the address connected to; implementations may keep it.
     */
    void onAddress(PeerAddress address);

    /**
     * Reports how the last connection ended.
     */
    void onDisconnect(DisconnectDetails details);
}
