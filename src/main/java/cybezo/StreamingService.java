package cybezo;

// Stand-in: the streaming (indicative quote) service is a server that is not here; no symbol is streamed.

import java.util.HashSet;
import java.util.Set;

import jfix.ConidExchangePair;
import jfix.SecurityType;

import solleza.IndicativeListener;

public class StreamingService {

    /**
     * Pairs are matched by equals; nothing here adds to the set, so every lookup finds nothing.
     */
    private final Set streamed = new HashSet();

    /** Whether the service streams the contract on the exchange. */
    public synchronized boolean isStreamed(ConidExchangePair pair, SecurityType secType) {
        // The security type is not consulted; only the pair is looked up.
        return pair != null && streamed.contains(pair);
    }

    /** Asks for the indicative quote of the contract; with no service, the listener is told at once. */
    public void requestIndicative(ConidExchangePair pair, IndicativeListener listener) {
        // The listener is called on the caller's thread before this returns.
        listener.onUnavailable();
    }
}
