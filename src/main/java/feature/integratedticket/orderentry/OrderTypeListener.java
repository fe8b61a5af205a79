package feature.integratedticket.orderentry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Adjusts the fields of the adjusted order when another order type is picked. */
class OrderTypeListener implements ActionListener {
    final OrderEntryPanel panel;

    OrderTypeListener(OrderEntryPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        // The event is not looked at; every action reruns the order type handling.
        OrderEntryPanel.handleOrderTypeChange(panel);
    }
}
