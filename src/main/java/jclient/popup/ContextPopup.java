package jclient.popup;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.Collection;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * A context menu shown where the mouse was right-clicked. Subclasses fill it, and may refill it
 * in showMenu before calling up.
 */
public class ContextPopup extends PopupMouseHandler {
    private final JPopupMenu menu = new JPopupMenu();

    public JPopupMenu getMenu() {
        return menu;
    }

    public void addItem(Component item) {
        // Swing moves an item already in another menu into this one.
        menu.add(item);
    }

    public void addItems(JMenuItem[] items) {
        for (JMenuItem item : items) {
            menu.add(item);
        }
    }

    public void addItems(Collection<? extends Component> items) {
        for (Component item : items) {
            menu.add(item);
        }
    }

    @Override
    protected void showMenu(MouseEvent e) {
        // An empty menu is not shown; subclasses that fill it in showMenu must do so before
        // calling up.
        if (menu.getComponentCount() > 0) {
            // At the event's point, in the coordinates of the component that was clicked.
            menu.show(e.getComponent(), e.getX(), e.getY());
        }
    }
}
