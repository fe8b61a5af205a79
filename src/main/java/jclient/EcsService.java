package jclient;

import java.util.ArrayList;
import java.util.List;

import jfix.ArConidExchangePair;
import jfix.ConidExchangePair;

/**
 * Returned by {@link AppContext#getEcsService()}: gets the contracts of several conid/exchange
 * pairs at once through the session's contract loader, and keeps those it got.
 */
public class EcsService {
    /**
     * Not final in use: the list is filled from the contract loader's callbacks, which may run on
     * other threads.
     */
    private final AppContext session;
    private final List<Contract2> received = new ArrayList<Contract2>();

    public EcsService(AppContext session) {
        this.session = session;
    }

    /** Asks for the contract of every pair; the callback runs once all were asked for. */
    public void requestAll(ArConidExchangePair pairs, Runnable callback) {
        for (ConidExchangePair pair : pairs) {
            // Each pair is asked for on its own; every answer adds its contracts under the list's
            // lock.
            session.getContractLoader().request(pair, session, "EcsService", (request, context, record) -> {
                synchronized (received) {
                    received.addAll(request.getContracts());
                }
            });
        }
        // Runs as soon as the last request is sent, whether or not any answer has arrived yet.
        callback.run();
    }

    /** The contracts received so far. */
    public List<Contract2> getReceived() {
        synchronized (received) {
            // A copy, so callers can iterate while answers keep arriving.
            return new ArrayList<Contract2>(received);
        }
    }
}
