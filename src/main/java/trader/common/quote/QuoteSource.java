package trader.common.quote;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The quotes of a window, with the listeners that follow them.
 */
public class QuoteSource {

    private final List<QuoteListener> listeners = new CopyOnWriteArrayList<QuoteListener>();

    public void addListener(QuoteListener listener) {
        // Null and repeated listeners are ignored, so each listener is held only once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(QuoteListener listener) {
        listeners.remove(listener);
    }

    public List<QuoteListener> getListeners() {
        // The live list, not a copy, so changes made through it reach the source.
        return listeners;
    }
}
