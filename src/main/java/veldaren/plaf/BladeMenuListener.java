package veldaren.plaf;

import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.event.MouseInputAdapter;

/**
 * Mouse handling of a menu item placed directly in a title pane (BladeMenuItemUI): it arms while
 * the mouse is over it and fires on a left-button release inside it.
 */
class BladeMenuListener extends MouseInputAdapter {

    private static JMenuItem itemOf(MouseEvent e) {
        // Null for any source that is not a menu item, so the handlers ignore such events.
        return e.getSource() instanceof JMenuItem ? (JMenuItem) e.getSource() : null;
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        JMenuItem item = itemOf(e);
        if (item != null && item.isEnabled()) {
            item.getModel().setRollover(true);
            item.getModel().setArmed(true);
        }
    }

    @Override
    public void mouseExited(MouseEvent e) {
        // Clears rollover and arm even on a disabled item, so neither state outlives the mouse.
        JMenuItem item = itemOf(e);
        if (item != null) {
            item.getModel().setRollover(false);
            item.getModel().setArmed(false);
        }
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        JMenuItem item = itemOf(e);
        if (item == null || !item.isEnabled() || !SwingUtilities.isLeftMouseButton(e)) {
            return;
        }
        // A release outside the item cancels the click. The selection path is cleared first, so
        // open popups close before the action runs.
        if (item.contains(e.getPoint())) {
            MenuSelectionManager.defaultManager().clearSelectedPath();
            item.doClick(0);
        }
    }
}
