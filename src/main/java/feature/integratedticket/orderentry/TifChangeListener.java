/*
 * On a time-in-force action, asks the window's entry handler whether the change took effect and
 * refreshes the window's time-in-force display only when it answers true.
 */
package feature.integratedticket.orderentry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TifChangeListener implements ActionListener {
    final OrderEntryWindow owner;

    TifChangeListener(OrderEntryWindow orderEntryWindow) {
        this.owner = orderEntryWindow;
    }

    public void actionPerformed(ActionEvent evt) {
        if (OrderEntryWindow.getEntryHandler(owner).onTifChanged()) owner.refreshTimeInForce();
    }
}
