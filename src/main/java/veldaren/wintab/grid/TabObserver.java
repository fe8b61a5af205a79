package veldaren.wintab.grid;

import veldaren.wintab.ObservingStatusProvider;
import veldaren.wintab.Wintab;
import veldaren.wintab.WintabModelEvent;
import veldaren.wintab.WintabModelListener;

/**
 * Follows the child tabs of a grid: when a child starts or stops observing, the grid observes
 * while any child does.
 */
class TabObserver implements WintabModelListener, OrderManager {
    final WintabGridModel model;
    private boolean anyObserving;

    TabObserver(WintabGridModel model) {
        this.model = model;
    }

    /**
     * Synchronized because the shared flag is reset and rebuilt over all tabs, and two events at
     * once would mix their scans.
     */
    public synchronized void onModelEvent(WintabModelEvent event) {
        if (!event.isObservingStatusChange()) {
            return;
        }
        // Recomputed from every tab rather than toggled by this event, so events in any order give
        // the same result.
        anyObserving = false;
        model.forEachTab(this);
        WintabGridModel.updateObservingOf(model, anyObserving);
    }

    public void apply(Wintab tab) {
        if (tab.getModel() instanceof ObservingStatusProvider && ((ObservingStatusProvider) tab.getModel()).isObserving()) {
            anyObserving = true;
        }
    }
}
