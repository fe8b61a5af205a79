/*
 * Model listener that WintabGridModel registers on itself. It ignores all events except
 * observing-status changes, and for those it pushes the grid's current observing flag to every
 * child tab through an ObservingCallback.
 */
package veldaren.wintab.grid;

import veldaren.wintab.WintabModelEvent;
import veldaren.wintab.WintabModelListener;

class StatusListener implements WintabModelListener {

    final WintabGridModel model;

    StatusListener(WintabGridModel model) {
        this.model = model;
    }

    public void onModelEvent(WintabModelEvent evt) {
        if (!evt.isObservingStatusChange()) {
            return;
        }
        boolean isObserving = this.model.isObserving();
        model.forEachTab(new ObservingCallback(this, isObserving));
    }
}
