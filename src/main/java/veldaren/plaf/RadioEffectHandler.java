package veldaren.plaf;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Focus effect of a radio button: its focus look is redrawn when it gains or loses the focus.
 */
class RadioEffectHandler extends FocusAdapter {
    final JtsRadioButtonUI ui;

    RadioEffectHandler(JtsRadioButtonUI ui) {
        this.ui = ui;
    }

    @Override
    public void focusGained(FocusEvent e) {
        // The event's own component is repainted, so one handler can serve any radio button; the
        // ui field is not read.
        e.getComponent().repaint();
    }

    @Override
    public void focusLost(FocusEvent e) {
        e.getComponent().repaint();
    }
}
