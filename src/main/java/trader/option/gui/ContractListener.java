package trader.option.gui;

import java.util.Observable;
import java.util.Observer;

import javax.swing.SwingUtilities;

/**
 * Observes the option trader settings: the page lays itself out again after each change.
 */
class ContractListener implements Observer {
    final OptionTraderPage page;

    ContractListener(OptionTraderPage page) {
        this.page = page;
    }

    public void update(Observable source, Object arg) {
        // update may come on any thread, so the layout is queued for the event thread.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                OptionTraderPage.configurationDataChanged(page);
            }
        });
    }
}
