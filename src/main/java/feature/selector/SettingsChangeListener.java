package feature.selector;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * A changed setting brings the column rules of the layouts and tables up to date.
 */
class SettingsChangeListener implements PropertyChangeListener {
    private final ColumnLayoutManager manager;

    SettingsChangeListener(ColumnLayoutManager manager) {
        this.manager = manager;
    }

    public void propertyChange(PropertyChangeEvent evt) {
        // Any property change refreshes all tables; the event's name and values are not read.
        manager.refreshTables();
    }
}
