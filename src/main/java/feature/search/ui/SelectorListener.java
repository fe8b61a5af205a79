package feature.search.ui;

import feature.selector.EventListener2;
import feature.selector.FeatureEvent;

/** Closes the search window when the search feature is switched off. */
class SelectorListener implements EventListener2 {
    final SearchResultsWindow owner;

    SelectorListener(SearchResultsWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(FeatureEvent event) {
        // Only switching off acts, and only while the window is shown, so a hidden window is never
        // hidden again.
        if (!event.isActive() && owner.isVisible()) {
            owner.hideAndNotify();
        }
    }
}
