package jconnection.service;

import java.net.MalformedURLException;

import obtator.jconnection.PeerAddress;

/**
 * Reads a saved end point, "host:port", back into the address to connect to.
 */
public final class EndPointParser {
    private EndPointParser() { }

    /** @throws MalformedURLException when the text has no host or no numeric port */
    public static PeerAddress parse(String endPoint) throws MalformedURLException {
        // After trimming, the colon must come after at least one character. So ":4001" is
        // rejected, and a bare "farm" is rejected rather than given a default port.
        if (endPoint == null || endPoint.trim().indexOf(':') <= 0) {
            throw new MalformedURLException("Not host:port: " + endPoint);
        }
        try {
            // The 0 is never used, because a colon is present by this point.
            return ConnectionDetails.parse(endPoint, 0).toPeerAddress();
        } catch (NumberFormatException e) {
            // Turned into the one exception type callers already handle.
            throw new MalformedURLException("Bad port in " + endPoint);
        }
    }
}
