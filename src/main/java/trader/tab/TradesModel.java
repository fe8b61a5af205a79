package trader.tab;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Passes requests for the session's trades to whoever fetches them.
 */
public class TradesModel {
    /**
     * Copy-on-write lets a handler add or remove handlers while requestTrades iterates, without
     * ConcurrentModificationException.
     */
    private final List<Runnable> requestHandlers = new CopyOnWriteArrayList<Runnable>();

    public void addRequestHandler(Runnable handler) {
        requestHandlers.add(handler);
    }

    public void removeRequestHandler(Runnable handler) {
        requestHandlers.remove(handler);
    }

    /** Asks every registered handler to fetch the trades again. */
    public void requestTrades() {
        // Handlers run in order on the calling thread. An exception from one stops the rest.
        for (Runnable handler : requestHandlers) {
            handler.run();
        }
    }
}
