package feature.configure.data_holders;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Shows the example again as the test price is typed.
 */
class FormatKeyListener extends KeyAdapter {
    final PriceFormatPanel panel;

    FormatKeyListener(PriceFormatPanel panel) {
        this.panel = panel;
    }

    @Override
    public void keyReleased(KeyEvent e) {
        // On release the field already holds the typed key, so no event is passed on.
        PriceFormatPanel.getTestAction(panel).perform(null);
    }
}
