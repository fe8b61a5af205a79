package feature.spread.options;

import jalrorio.ComboContext;
import jalrorio.ComboContextListener;

/**
 * Once a search has filled the context's fields, puts the stored pivot filters back on them.
 */
class EndEventListener implements ComboContextListener {
    private final OptionFilters owner;

    EndEventListener(OptionFilters owner) {
        this.owner = owner;
    }

    public void searchEnded(ComboContext context) {
        // Runs after every search ends, so the stored filters are put back after each refill of
        // the fields.
        owner.refreshFilters(context);
    }
}
