package feature.algotrader;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Stop button: stops the running algo.
 */
class AlgoStopListener implements ActionListener {
    private final AlgoOrderPanel panel;

    AlgoStopListener(AlgoOrderPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Stopping is left wholly to the panel.
        panel.onStop();
    }
}
