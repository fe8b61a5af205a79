package talrenex.history;

/**
 * The application's order history: the filter that places history times in their trading days.
 */
public class HistoryManager {

    private final IntervalFilter intervalFilter = new IntervalFilter();

    public IntervalFilter getIntervalFilter() {
        return intervalFilter;
    }

    private final java.util.List<HistoryListener> listeners = new java.util.concurrent.CopyOnWriteArrayList<HistoryListener>();

    /** The listener hears each ticket of the history as it is read, then its end. */
    public void addHistoryListener(HistoryListener listener) {
        listeners.add(listener);
    }

    public void removeHistoryListener(HistoryListener listener) {
        listeners.remove(listener);
    }
}
