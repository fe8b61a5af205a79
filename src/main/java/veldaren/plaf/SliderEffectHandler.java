package veldaren.plaf;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Focus effect of a slider: its focus look is redrawn when it gains or loses the focus.
 */
class SliderEffectHandler extends FocusAdapter {
    final JtsSliderUI ui;

    SliderEffectHandler(JtsSliderUI ui) {
        this.ui = ui;
    }

    @Override
    public void focusGained(FocusEvent e) {
        // The event's own component is repainted; the ui field is not read.
        e.getComponent().repaint();
    }

    @Override
    public void focusLost(FocusEvent e) {
        e.getComponent().repaint();
    }
}
