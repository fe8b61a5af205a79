package veldaren.plaf.blade;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

/**
 * On the divider after the selected group: moving onto the empty part of the strip starts the
 * hide timer, like leaving the arrow button does.
 */
class PanelMouseListener extends MouseAdapter {
    final TabStrip tabStrip;
    final JPanel divider;

    PanelMouseListener(TabStrip tabStrip, JPanel divider) {
        this.tabStrip = tabStrip;
        this.divider = divider;
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        // Entering and pressing both start the timers; the flag is false here and true on a press.
        tabStrip.startTimers(false);
    }

    @Override
    public void mousePressed(MouseEvent e) {
        tabStrip.startTimers(true);
    }
}
