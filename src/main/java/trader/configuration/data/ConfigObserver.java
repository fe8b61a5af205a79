package trader.configuration.data;

import java.util.Observable;
import java.util.Observer;

/**
 * Hands the changes of a {@link TraderConfig} to a {@link ConfigListener}; equal for an equal
 * listener, so that the listener can be removed again.
 */
class ConfigObserver implements Observer {
    private final ConfigListener listener;

    ConfigObserver(ConfigListener listener) {
        this.listener = listener;
    }

    public void update(Observable o, Object arg) {
        listener.onConfigChanged();
    }

    @Override
    public boolean equals(Object o) {
        // Delegates to the listener's equals, so an observer wrapping an equal listener matches,
        // and Observable.deleteObserver removes the registered one.
        return o instanceof ConfigObserver && ((ConfigObserver) o).listener.equals(listener);
    }

    @Override
    public int hashCode() {
        // Uses the listener's hash to stay consistent with equals.
        return listener.hashCode();
    }
}
