package jalrotor.base;

import feature.selector.EventListener2;
import feature.selector.FeatureEvent;

/**
 * Shows an account page again when the selected trading features change, since they decide what
 * its table shows.
 */
class SelectorCallback implements EventListener2 {

    final TableViewBase view;

    SelectorCallback(TableViewBase view) {
        this.view = view;
    }

    @Override
    public void onEvent(FeatureEvent event) {
        // Every feature event refreshes the view, whatever feature changed.
        view.refresh();
    }
}
