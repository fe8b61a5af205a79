package veldaren.table;

import javax.swing.DefaultListModel;

import feature.destination.SelectionContext;

/**
 * The route items of a route list; while active, its selected favorite-capable row shows the
 * favorite marker.
 */
class RouteList extends DefaultListModel implements SelectionContext {

    /**
     * Starts active, so a new list shows the favorite marker until setActive(false).
     */
    private boolean active = true;

    public boolean isActive() {
        return active;
    }

    void setActive(boolean active) {
        this.active = active;
    }
}
