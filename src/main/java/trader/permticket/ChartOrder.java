package trader.permticket;

import belvalio.Settings;
import veldaren.wintab.TabState;

/**
 * Size state of a ticket shown as a tab: once configured, the next resize fits the ticket to its
 * default size; commit and reset end that state.
 */
class ChartOrder implements TabState {

    final PersistentOrderTicketPanel panel;
    private boolean active;

    ChartOrder(PersistentOrderTicketPanel panel) {
        this.panel = panel;
    }

    public boolean isActive() {
        return active;
    }

    public void configure(Settings settings) {
        // A null settings leaves the state inactive.
        active = settings != null;
    }

    public void commit() {
        active = false;
    }

    public void reset() {
        active = false;
    }
}
