package feature.algotrader.conditions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Price type, time or unit changed in a price condition: the average it follows changes. */
class ValuesChangeListener implements ActionListener {

    final PriceConditionPanel panel;

    ValuesChangeListener(PriceConditionPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The event is not read; any action of the source has the same effect.
        panel.onValuesChanged();
    }
}
