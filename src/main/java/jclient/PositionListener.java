package jclient;

import java.util.Observable;
import java.util.Observer;

/**
 * Told of position changes of the account; the order entry panel then updates what depends
 * on them. The filter, when given, limits the positions it reacts to.
 */
public class PositionListener implements Observer {

    private final OrderEntryPanel panel;
    private final Object filter;

    public PositionListener(OrderEntryPanel panel, Object filter) {
        this.panel = panel;
        this.filter = filter;
    }

    public Object getFilter() {
        return filter;
    }

    @Override
    public void update(Observable source, Object position) {
        // A null filter reacts to every change. Otherwise only an argument equal to the filter
        // matches, so a null argument never does.
        if (filter == null || filter.equals(position)) {
            refresh();
        }
    }

    /** Brings the panel up to date with the current positions. */
    public void refresh() {
        // Runs on the thread that notified the observer.
        panel.onSettingsChanged();
    }
}
