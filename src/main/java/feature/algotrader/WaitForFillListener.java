package feature.algotrader;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Catch-up follows the wait-for-fill box: it is only open while wait-for-fill is on.
 */
class WaitForFillListener implements ActionListener {
    private final AlgoSettingsPanel panel;

    WaitForFillListener(AlgoSettingsPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The panel reads the box's state itself, so the event's source does not matter.
        panel.updateCatchUpState();
    }
}
