package jclient;

/**
 * Returned by {@link AppContext#getPositionFeed()}.
 */
public class PositionFeed {

    /** The listeners of the feed; only subscribed ones are told of position changes. */
    public static class Listeners {
        private final java.util.List<app.brabeto.PositionListener> listeners =
                new java.util.concurrent.CopyOnWriteArrayList<app.brabeto.PositionListener>();
        /**
         * Synchronized because subscribe and fire may run on different threads.
         */
        private final java.util.Set<app.brabeto.PositionListener> subscribed =
                java.util.Collections.synchronizedSet(new java.util.HashSet<app.brabeto.PositionListener>());

        public void addListener(app.brabeto.PositionListener listener) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        /**
         * Subscribing alone is not enough: the listener is told only once it has also been added.
         * The order of the two calls does not matter.
         */
        public void subscribe(app.brabeto.PositionListener listener) {
            subscribed.add(listener);
        }

        public void removeListener(app.brabeto.PositionListener listener) {
            listeners.remove(listener);
            // Both sets are cleared, so a listener that is added again must subscribe again.
            subscribed.remove(listener);
        }

        void fire(app.brabeto.FxPosition position) {
            // Listeners are told in the order they were added.
            for (app.brabeto.PositionListener listener : listeners) {
                if (subscribed.contains(listener)) {
                    listener.onPositionChanged(position);
                }
            }
        }
    }

    private final Listeners positionListeners = new Listeners();

    public Listeners getPositionListeners() {
        return positionListeners;
    }

    /** Tells the subscribed listeners of the changed position. */
    public void firePositionChanged(app.brabeto.FxPosition position) {
        positionListeners.fire(position);
        // The portfolio's listeners are told after these. They need no subscription.
        AppContext.getInstance().getPortfolio().getPositionEvents().firePositionChanged(position);
    }
}
