package feature.integratedticket.orderentry;

import java.util.Observable;
import java.util.Observer;

import javax.swing.SwingUtilities;

/**
 * Watches the loaded orders; a change of the order the ticket shows refreshes the ticket on the
 * event thread.
 */
class OrderObserver implements Observer {
    final OrderEntryPanel2 panel;

    OrderObserver(OrderEntryPanel2 panel) {
        this.panel = panel;
    }

    public void update(Observable observable, Object arg) {
        OrderContext context = OrderEntryPanel2.getSelectedContext(panel);
        // Changes to any other session, or while no order is selected, are ignored; the refresh
        // itself is queued onto the event thread.
        if (context == null || context.getSession() != observable)
            return;
        SwingUtilities.invokeLater(new WindowRefresher(panel));
    }
}
