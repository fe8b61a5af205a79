package jalrotor.trades;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import talrenex.SummaryListener;
import talrenex.Trade;

/**
 * The executions of the client summary report, kept for the session; listeners get each new
 * execution, and a refresh replays all of them followed by the end of the load.
 */
public class TradeReportStorage {
    private static final List<Trade> trades = new ArrayList<>();
    /**
     * Copy-on-write, so listeners may add or remove themselves while an execution is being handed
     * out.
     */
    private static final List<SummaryListener> listeners = new CopyOnWriteArrayList<>();

    private TradeReportStorage() {
    }

    public static void addListener(SummaryListener listener) {
        listeners.add(listener);
    }

    public static void removeListener(SummaryListener listener) {
        listeners.remove(listener);
    }

    /** Stores an execution of the report and hands it to the listeners. */
    public static void add(Trade trade) {
        // Only the list is locked; listeners are called outside the lock, so a slow listener does
        // not hold up other callers storing trades.
        synchronized (trades) {
            trades.add(trade);
        }
        for (SummaryListener listener : listeners) {
            // false marks a live execution; a replay passes true.
            listener.onOrderUpdate(trade, false);
        }
    }

    public static void clear() {
        synchronized (trades) {
            // Listeners are not told of the clear.
            trades.clear();
        }
    }

    /** Replays the stored executions to one listener, then tells it the load ended. */
    public static void refresh(SummaryListener listener) {
        List<Trade> copy;
        synchronized (trades) {
            // The replay works on a snapshot, so executions added during it are not part of it.
            copy = new ArrayList<>(trades);
        }
        for (Trade trade : copy) {
            listener.onOrderUpdate(trade, true);
        }
        // Sent after the replay even when nothing was stored.
        listener.onEndOfLoop();
    }
}
