/*
 * Runnable bound to the grid model's refreshTimer that forces the current configuration to be
 * reapplied, which rebuilds every child tab, and then fires OBSERVING_STATUS; it does nothing
 * while no configuration is set.
 */
package veldaren.wintab.grid;

import veldaren.wintab.grid.WintabGridModelEvent.Type;

class ObservingStatusTask implements Runnable {

    final WintabGridModel model;

    ObservingStatusTask(WintabGridModel model) {
        this.model = model;
    }

    public void run() {

        if (model.getConfiguration() == null) {
            return;
        }
        
        model.applyConfiguration(model.getConfiguration(),true);
        model.fireEvent(Type.OBSERVING_STATUS);
    }
}
