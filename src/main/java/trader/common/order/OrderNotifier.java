package trader.common.order;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells listeners that the orders a view shows have changed.
 */
public final class OrderNotifier {
    /**
     * Shared by the whole program; copy-on-write lets listeners be added or removed while a
     * notification runs.
     */
    private static final List<Listener> listeners = new CopyOnWriteArrayList<Listener>();

    /** Hears which view's orders changed. */
    public interface Listener {
        void ordersChanged(Object view);
    }

    private OrderNotifier() {
    }

    public static void addListener(Listener listener) {
        // A listener added twice is called twice.
        listeners.add(listener);
    }

    public static void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public static void notifyChanged(Object view) {
        // Listeners are called in the order they were added; one that throws stops the rest.
        for (Listener listener : listeners) {
            listener.ordersChanged(view);
        }
    }
}
