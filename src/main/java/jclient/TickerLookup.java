package jclient;

import java.awt.Component;

/**
 * Looks up the contract of a ticker the user typed into a table.
 */
public class TickerLookup {

    /**
     * Sends the request for the ticker, trimmed and in upper case; the target is the component the
     * ticker was typed into, focused again while the answer comes. An empty ticker asks nothing.
     */
    public static void lookup(String ticker, elrelin.SecDefRequest request, Component target) {
        // A whitespace-only ticker counts as empty and sends nothing, not even the focus request.
        if (ticker == null || ticker.trim().length() == 0) {
            return;
        }
        if (target != null) {
            target.requestFocusInWindow();
        }
        // Past the empty check, request must not be null.
        request.send(ticker.trim().toUpperCase());
    }
}
