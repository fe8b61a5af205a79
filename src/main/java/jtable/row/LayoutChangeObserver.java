package jtable.row;

import java.util.Observable;
import java.util.Observer;

/**
 * The host's layout changed: the display config checks again which column groups to show.
 */
class LayoutChangeObserver implements Observer {
    private final ColumnDisplayConfig config;

    LayoutChangeObserver(ColumnDisplayConfig config) {
        this.config = config;
    }

    @Override
    public void update(Observable o, Object arg) {
        // The observable and its argument are ignored; any notification triggers a full refresh.
        config.refresh();
    }
}
