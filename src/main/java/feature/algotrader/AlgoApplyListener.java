/*
 * Routes an action event, such as a button press, to AlgoOrderPanel.apply for the panel given at
 * construction, ignoring the event itself.
 */
package feature.algotrader;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AlgoApplyListener implements ActionListener {
    final AlgoOrderPanel panel;

    AlgoApplyListener(AlgoOrderPanel algoOrderPanel) {
        this.panel = algoOrderPanel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        AlgoOrderPanel.apply(panel);
    }
}
