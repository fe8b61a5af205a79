/*
 * On each action, flips the price panel's details flag, then shows or hides its details panel to
 * match the new flag.
 */
package feature.algotrader;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OrderDialogVisibilityListener implements ActionListener {
    OrderDialogVisibilityListener(AlgoPricePanel algoPricePanel, AlgoLinesPanel linesPanel) {
        super();
        owner = algoPricePanel;
        panel = linesPanel;
    }

    final AlgoLinesPanel panel;
    final AlgoPricePanel owner;

    @Override
    public void actionPerformed(ActionEvent e) {
        AlgoPricePanel.toggleDetails(owner);
        AlgoPricePanel.getDetailsPanel(owner).setVisible(AlgoPricePanel.isDetailsVisible(owner));
    }
}
