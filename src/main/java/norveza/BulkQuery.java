package norveza;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Applies the ticking of a click trader window's mode box, and saves it.
 */
class BulkQuery implements ActionListener {

    final ClickTraderWindow2 window;

    BulkQuery(ClickTraderWindow2 window) {
        this.window = window;
    }

    public void actionPerformed(ActionEvent e) {
        // The true makes the window save the mode as well as apply it.
        ClickTraderWindow2.runApplyModeSelection(window, ClickTraderWindow2.modeCheckBoxOf(window).isSelected(), true);
    }
}
