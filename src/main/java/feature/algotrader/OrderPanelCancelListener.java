/*
 * Action listener whose only effect is to make the owning AlgoPricePanel refresh its
 * subscriptions.
 */
package feature.algotrader;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OrderPanelCancelListener implements ActionListener {
    OrderPanelCancelListener(AlgoPricePanel algoPricePanel) {
        super();
        owner = algoPricePanel;
    }

    final AlgoPricePanel owner;

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.refreshSubscriptions();
    }
}
