package trader.quotematrix;

import java.util.Observable;
import java.util.Observer;

/**
 * Tells a quote matrix tab that the shared quote matrix config changed.
 */
class QuoteMatrixConfigObserver implements Observer {

    final QuoteMatrixTab tab;

    QuoteMatrixConfigObserver(QuoteMatrixTab tab) {
        this.tab = tab;
    }

    public void update(Observable o, Object arg) {
        // Any change to the observed config refreshes the tab, whatever the argument.
        tab.onActiveConfigurationDataChanged();
    }
}
