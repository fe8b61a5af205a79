package feature.algotrader.conditions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Greater or less than chosen in a price condition: the percent shown turns with it. */
class ComparisonListener implements ActionListener {

    final PriceConditionPanel panel;

    ComparisonListener(PriceConditionPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The percent is worked out from the panel's current state, not from the event.
        panel.updatePercentChange();
    }
}
