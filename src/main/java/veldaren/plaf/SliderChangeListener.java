package veldaren.plaf;

import java.awt.Component;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Redraws a slider when its value changes.
 */
class SliderChangeListener implements ChangeListener {
    final JtsSliderUI ui;

    SliderChangeListener(JtsSliderUI ui) {
        this.ui = ui;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        // Sources that are not components, such as a bare model, are ignored.
        if (e.getSource() instanceof Component) {
            ((Component) e.getSource()).repaint();
        }
    }
}
