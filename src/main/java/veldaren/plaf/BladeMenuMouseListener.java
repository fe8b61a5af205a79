package veldaren.plaf;

import java.awt.Container;
import java.awt.event.MouseEvent;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.event.MouseInputAdapter;

/**
 * Mouse handling of a menu shown in a title pane (BladeMenuUI): a press opens or closes its popup;
 * moving onto it while another menu of the same bar is open switches to it.
 */
class BladeMenuMouseListener extends MouseInputAdapter {

    /**
     * Selection path for the menu, starting at its bar when it sits in one and otherwise at the
     * menu. The popup comes last so that it opens.
     */
    private static MenuElement[] pathOf(JMenu menu) {
        Container parent = menu.getParent();
        if (parent instanceof JMenuBar) {
            return new MenuElement[] {(JMenuBar) parent, menu, menu.getPopupMenu()};
        }
        return new MenuElement[] {menu, menu.getPopupMenu()};
    }

    @Override
    public void mousePressed(MouseEvent e) {
        if (!(e.getSource() instanceof JMenu) || !SwingUtilities.isLeftMouseButton(e)) {
            return;
        }
        JMenu menu = (JMenu) e.getSource();
        if (!menu.isEnabled()) {
            return;
        }
        MenuSelectionManager manager = MenuSelectionManager.defaultManager();
        // A press on a menu whose popup is open closes it, so repeated presses toggle it.
        if (menu.isPopupMenuVisible()) {
            manager.clearSelectedPath();
        } else {
            manager.setSelectedPath(pathOf(menu));
        }
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        if (!(e.getSource() instanceof JMenu)) {
            return;
        }
        JMenu menu = (JMenu) e.getSource();
        MenuElement[] selected = MenuSelectionManager.defaultManager().getSelectedPath();
        // Switches only while a menu of this same bar is open (the path starts at the parent) and
        // this popup is not already showing.
        if (menu.isEnabled() && selected.length > 0 && selected[0] == menu.getParent()
                && !menu.isPopupMenuVisible()) {
            MenuSelectionManager.defaultManager().setSelectedPath(pathOf(menu));
        }
    }
}
