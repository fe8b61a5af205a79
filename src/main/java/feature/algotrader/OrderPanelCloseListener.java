/*
 * Each action makes the owning AlgoPricePanel refresh its subscriptions; nothing is closed or
 * hidden here.
 */
package feature.algotrader;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OrderPanelCloseListener implements ActionListener {
    OrderPanelCloseListener(AlgoPricePanel algoPricePanel) {
        super();
        owner = algoPricePanel;
    }

    final AlgoPricePanel owner;

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.refreshSubscriptions();
    }
}
