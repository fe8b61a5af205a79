package feature.algotrader;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hears changes of the new order panel: the sides offered follow whether a short sale is
 * allowed, and the form is checked again.
 */
class NewOrderListener implements ActionListener {
    private final AlgoOrderPanel panel;

    NewOrderListener(AlgoOrderPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The sides are updated first, so the check sees the sides now offered.
        AlgoOrderPanel.updateSideModel(panel);
        panel.getValidator().validate();
    }
}
