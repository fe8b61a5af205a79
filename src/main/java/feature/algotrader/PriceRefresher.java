package feature.algotrader;

import javax.swing.SwingUtilities;

/**
 * Runs after a save: the order is saved and the panel's buttons are brought up to date again.
 */
class PriceRefresher implements Runnable {
    private final AlgoOrderPanel panel;

    PriceRefresher(AlgoOrderPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        final AlgoOrderManager manager = AlgoOrderPanel.getTabContext(panel);
        // Sent on the calling thread. The status is read afterwards on the Swing thread, so it
        // shows the result of the send.
        manager.transmitOrder();
        SwingUtilities.invokeLater(() -> panel.updateStatus(manager.getStatus()));
    }
}
