package feature.algotrader;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** A share count confirmed on a relative price line computes the line's price again. */
class RelSharesActionListener implements ActionListener {
    final AlgoPricePanel panel;

    RelSharesActionListener(AlgoPricePanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Recomputed only when the field fires its action, not on each edit of the count.
        panel.refreshSubscriptions();
    }
}
