package feature.algotrader;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Puts a change of the outside-RTH box on the algo's order at once.
 */
class OutsideRthListener implements ActionListener {
    private final AlgoSettingsPanel panel;

    OutsideRthListener(AlgoSettingsPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Written to the order on every click, without waiting for the form to be saved.
        AlgoSettingsPanel.getOutsideRthBox(panel).saveTo(panel.getState().getOrder());
    }
}
