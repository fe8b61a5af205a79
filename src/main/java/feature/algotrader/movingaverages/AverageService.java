package feature.algotrader.movingaverages;

import java.util.HashMap;
import java.util.Map;

/**
 * Subscribes average listeners to the shared moving averages: each listener is held by the
 * registry through a holder that hands it the averages' values and errors.
 */
public final class AverageService {

    private static final Map<AverageListener, AlgorithmHolder> holders = new HashMap<>();

    private AverageService() {
    }

    /** Starts the listener on the average; a listener already subscribed is moved to it. */
    public static synchronized void subscribe(AverageListener listener, AverageDefinition definition) {
        // Unsubscribing first keeps at most one holder per listener in the registry; the lock is
        // reentrant, so the nested call does not block.
        unsubscribe(listener);
        // A new holder for each subscription, so removing it from the registry stops exactly this
        // subscription.
        AlgorithmHolder holder = new ListenerHolder(listener);
        holders.put(listener, holder);
        MovingAverageRegistry.addListener(holder, definition.getKey());
    }

    /** Stops the listener; nothing when it is not subscribed. */
    public static synchronized void unsubscribe(AverageListener listener) {
        // The map relies on the listener's equals and hashCode; a listener whose hash changes
        // after subscribing can no longer be found.
        AlgorithmHolder holder = holders.remove(listener);
        if (holder != null) {
            MovingAverageRegistry.removeListener(holder);
        }
    }

    private static final class ListenerHolder implements AlgorithmHolder {
        private final AverageListener listener;

        ListenerHolder(AverageListener listener) {
            this.listener = listener;
        }

        @Override
        public void updateValue(double value) {
            listener.onNumericValue(value);
        }

        @Override
        public void showErrorMessage(String text) {
            listener.onTextValue(text);
        }
    }
}
