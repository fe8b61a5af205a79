/*
 * Listens for client change events and ticks and, for each one, queues a PriceUpdateTask on the
 * Swing event thread, so the price panel is only updated from that thread. setQuote queues the
 * same task, and the task reads its price from the order model's market data.
 */
package feature.algotrader;

import javax.swing.SwingUtilities;

import jclient.ChangeListener2;
import jclient.ClientEvent;
import jclient.TickListener;

class RefreshNotifier implements ChangeListener2, TickListener {
    final AlgoPricePanel panel;

    RefreshNotifier(AlgoPricePanel algoPricePanel) {
        this.panel = algoPricePanel;
    }

    @Override
    public void onEvent(ClientEvent o) {
        SwingUtilities.invokeLater(new PriceUpdateTask(this));
    }

    /** Shows the price from the quote at once, without waiting for the next tick. */
    void setQuote(jclient.ContractQuote quote) {
        SwingUtilities.invokeLater(new PriceUpdateTask(this));
    }

    RefreshNotifier(AlgoPricePanel algoPricePanel, PanelAccess access) {
        this(algoPricePanel);
    }
}
