package veldaren.plaf.blade;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Tracks the mouse over a tab so BladeTabUI can paint the hover gradient.
 */
class FlagBits extends MouseAdapter {
    final BladeTab tab;

    FlagBits(BladeTab tab) {
        this.tab = tab;
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        // Only hoverable tabs are marked on entry. Exit clears any mark, whatever isHoverable says
        // now.
        if (tab.isHoverable()) {
            BladeTab.setHovered(tab, true);
            tab.repaint();
        }
    }

    @Override
    public void mouseExited(MouseEvent e) {
        if (tab.isHovered()) {
            BladeTab.setHovered(tab, false);
            tab.repaint();
        }
    }
}
