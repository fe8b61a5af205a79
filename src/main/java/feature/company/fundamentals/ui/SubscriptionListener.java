package feature.company.fundamentals.ui;

import java.util.function.Consumer;

import javax.swing.SwingUtilities;

import jclient.Contract2;

/**
 * Shows the header of the fundamentals page again once the details of its contract arrive.
 */
class SubscriptionListener implements Consumer<Contract2> {
    final FundamentalsPanel4 panel;

    SubscriptionListener(FundamentalsPanel4 panel) {
        this.panel = panel;
    }

    /**
     * The details themselves are not used. The refresh runs on the Swing event thread, whatever
     * thread delivers them.
     */
    public void accept(Contract2 details) {
        SwingUtilities.invokeLater(panel::refreshContent);
    }
}
