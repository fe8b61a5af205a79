package feature.algotrader;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Start button: checks and sends the order, and starts the algo once the user confirms.
 */
class AlgoStartListener implements ActionListener {
    private final AlgoOrderPanel panel;

    AlgoStartListener(AlgoOrderPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // All checking, sending and confirming is left to the panel; this only passes true.
        panel.onTransmitOrder(true);
    }
}
