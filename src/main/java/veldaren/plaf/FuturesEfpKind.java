package veldaren.plaf;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Focus effect of a check box: its focus look is redrawn when it gains or loses the focus.
 */
class FuturesEfpKind extends FocusAdapter {
    final JtsCheckBoxUI ui;

    FuturesEfpKind(JtsCheckBoxUI ui) {
        this.ui = ui;
    }

    @Override
    public void focusGained(FocusEvent e) {
        // Repaints the component from the event, so the repaint reaches whichever check box gained
        // the focus.
        e.getComponent().repaint();
    }

    @Override
    public void focusLost(FocusEvent e) {
        e.getComponent().repaint();
    }
}
