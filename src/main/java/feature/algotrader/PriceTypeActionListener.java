package feature.algotrader;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A new price type on a line: the line shows the controls of the type, its sign for the order's
 * side, and subscribes to the type's data.
 */
class PriceTypeActionListener implements ActionListener {
    final AlgoPricePanel panel;
    final AlgoLinesPanel form;

    PriceTypeActionListener(AlgoPricePanel panel, AlgoLinesPanel form) {
        this.panel = panel;
        this.form = form;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The side is read from the form on each action, so a side changed after this listener was
        // made is still used.
        AlgoPricePanel.onPriceTypeChanged(panel, AlgoLinesPanel.getOrderInfo(form).getSideChar());
    }
}
