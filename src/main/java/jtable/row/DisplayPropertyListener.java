package jtable.row;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * An application property changed: the display config checks again which column groups to show.
 */
class DisplayPropertyListener implements PropertyChangeListener {
    private final ColumnDisplayConfig config;

    DisplayPropertyListener(ColumnDisplayConfig config) {
        this.config = config;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Any property change triggers a refresh; the event's name and values are not read.
        config.refresh();
    }
}
