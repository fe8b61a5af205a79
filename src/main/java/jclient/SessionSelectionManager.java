package jclient;

import java.util.concurrent.CopyOnWriteArrayList;

import pelbetec.selection.ChildRegistry;
import pelbetec.selection.DataPublisher;

/**
 * Returned by {@link AppContext#getSelectionManager()}.
 */
public class SessionSelectionManager {
    private final Publisher publisher = new Publisher();

    public Publisher getPublisher() {
        return publisher;
    }

    /** Tells the registered listeners when the session's selection changes. */
    public static class Publisher {
        /**
         * Copy-on-write, so publish can iterate while a listener adds or removes itself during a
         * callback.
         */
        private final CopyOnWriteArrayList<DataPublisher> listeners = new CopyOnWriteArrayList<>();

        public void addListener(DataPublisher listener) {
            // A listener added twice is still told only once.
            listeners.addIfAbsent(listener);
        }

        public void removeListener(DataPublisher listener) {
            listeners.remove(listener);
        }

        public void publish(ChildRegistry selection) {
            // Told on the caller's thread, in the order the listeners were first added.
            for (DataPublisher listener : listeners) {
                listener.selectionChanged(selection);
            }
        }
    }
}
