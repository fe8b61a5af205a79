package trader.configuration.data;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Hands the changes of a {@link TraderConfig} to a change listener; equal for the same listener.
 */
class ChangeListenerAdapter implements ConfigListener {
    private final Object source;
    private final ChangeListener listener;

    ChangeListenerAdapter(Object source, ChangeListener listener) {
        this.source = source;
        this.listener = listener;
    }

    public void onConfigChanged() {
        listener.stateChanged(new ChangeEvent(source));
    }

    @Override
    public boolean equals(Object o) {
        // Equal by the identity of the wrapped listener, whatever the source, so a new adapter for
        // the same listener finds the registered one when removing.
        return o instanceof ChangeListenerAdapter && ((ChangeListenerAdapter) o).listener == listener;
    }

    @Override
    public int hashCode() {
        // Consistent with equals: the listener's identity hash.
        return System.identityHashCode(listener);
    }
}
