package norveza;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

/**
 * Keeps a click trader window's scrolling flag while the ladder's scroll bar is being adjusted.
 */
class ScrollAdjustmentListener implements AdjustmentListener {

    final ClickTraderWindow2 window;

    ScrollAdjustmentListener(ClickTraderWindow2 window) {
        this.window = window;
    }

    public void adjustmentValueChanged(AdjustmentEvent e) {
        // Follows the bar's adjusting flag, so the last event of a drag clears scrolling again.
        ClickTraderWindow2.setScrolling(window, e.getValueIsAdjusting());
    }
}
