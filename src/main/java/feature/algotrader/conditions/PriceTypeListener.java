package feature.algotrader.conditions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A new price type in an average panel: the time fields are shown only for the moving-average
 * types, and the panel registers again.
 */
class PriceTypeListener implements ActionListener {
    final MovingAverageConditionPanel2 panel;

    PriceTypeListener(MovingAverageConditionPanel2 panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The time fields are hidden for the last-price type, which has no time window; every
        // other type shows them. They are set before refresh runs.
        MovingAverageConditionPanel2.getOuterPanel(panel).setVisible(!panel.isLastPriceType());
        panel.refresh();
    }
}
