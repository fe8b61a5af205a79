package jconnection.service;

import java.util.ArrayList;
import java.util.List;

import obtator.jconnection.DisconnectDetails;
import obtator.jconnection.PeerAddress;

/**
 * The end points of a fixed list of farm requests, tried in the order given.
 */
public class ResolvedValue implements RouteSource {
    private final List<QuoteRequest> requests;
    private int next;
    private PeerAddress address;
    private DisconnectDetails lastDisconnect;

    public ResolvedValue(List<QuoteRequest> requests) {
        // The list is copied, so later changes to the caller's list do not shift the candidates.
        this.requests = new ArrayList<QuoteRequest>(requests);
    }

    @Override
    public synchronized SymbolAddPanel firstCandidate() {
        // Rewinds and then reuses nextCandidate. The lock is reentrant, so the nested call does
        // not block.
        next = 0;
        return nextCandidate();
    }

    @Override
    public synchronized SymbolAddPanel nextCandidate() {
        // Null and blank end points are skipped, and next moves past them too. Once the list is
        // exhausted, every call returns null until the list is rewound.
        while (next < requests.size()) {
            SymbolAddPanel endPoint = requests.get(next++).getEndPoint();
            if (endPoint != null && !endPoint.isEmpty()) {
                return endPoint;
            }
        }
        return null;
    }

    @Override
    public synchronized void refreshCandidates() {
        // Rewinds without returning a candidate; the next nextCandidate starts at the first
        // request.
        next = 0;
    }

    @Override
    public synchronized boolean hasCcp() {
        for (QuoteRequest request : requests) {
            // Any request whose end point is marked ccp counts, even when that end point is blank.
            if (request.getEndPoint() != null && request.getEndPoint().isCcp()) {
                return true;
            }
        }
        return false;
    }

    /** The farm of the first request that matches, or null. */
    @Override
    public synchronized String resolveServer(QuoteRequest request) {
        // The first match in list order wins. A NONE request matches the first known request of
        // the same farm.
        for (QuoteRequest known : requests) {
            if (known.matches(request)) {
                return known.getFarm();
            }
        }
        return null;
    }

    @Override
    public synchronized void onAddress(PeerAddress address) {
        this.address = address;
    }

    @Override
    public synchronized void onDisconnect(DisconnectDetails details) {
        this.lastDisconnect = details;
    }

    /** The address connected to last, or null. */
    public synchronized PeerAddress getAddress() {
        return address;
    }

    /** How the last connection ended, or null. */
    public synchronized DisconnectDetails getLastDisconnect() {
        return lastDisconnect;
    }
}
