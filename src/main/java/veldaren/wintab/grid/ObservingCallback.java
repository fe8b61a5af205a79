/*
 * Per-tab action that forwards one observing flag to each tab whose model is an
 * ObservingController, through setObservingAsync. StatusListener builds it with the grid's current
 * flag, and other models are left unchanged.
 */
package veldaren.wintab.grid;

import veldaren.wintab.ObservingController;
import veldaren.wintab.Wintab;

class ObservingCallback implements OrderManager {

    final boolean observing;
    final StatusListener listener;

    ObservingCallback(StatusListener listener, boolean observing) {
        this.listener = listener;
        this.observing = observing;
    }

    public void apply(Wintab tab) {
        if (!(tab.getModel() instanceof ObservingController)) {
            return;
        }
        ((ObservingController) tab.getModel()).setObservingAsync(observing);
    }

}
