package veldaren.wintab.grid;

import veldaren.wintab.ObservingController;
import veldaren.wintab.Wintab;

/**
 * Switches observing of every child whose model can switch it.
 */
class LayoutContext implements OrderManager {
    final WintabGridView view;
    final boolean observing;

    LayoutContext(WintabGridView view, boolean observing) {
        this.view = view;
        this.observing = observing;
    }

    public void apply(Wintab tab) {
        // A tab whose model is not an ObservingController is passed over and left as it is.
        if (tab.getModel() instanceof ObservingController) {
            ((ObservingController) tab.getModel()).setObservingAsync(observing);
        }
    }
}
