package feature.configure;

import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * The context menu of a tree action panel: a menu item for each shown action, rebuilt each time
 * the menu opens.
 */
class ConfigPopupMenu extends JPopupMenu {
    private final ConfigTreePanel panel;

    ConfigPopupMenu(ConfigTreePanel panel, Object unused) {
        this.panel = panel;
        addPopupMenuListener(new PopupMenuListener() {
            public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
                // Rebuilt on every opening, so the items match the panel's actions at that moment.
                rebuild();
            }

            public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
            }

            public void popupMenuCanceled(PopupMenuEvent e) {
            }
        });
    }

    private void rebuild() {
        // Clears the previous opening's items before adding the current ones.
        removeAll();
        TreeNodeAction[] items = ConfigTreePanel.getItems(panel);
        for (int i = 0; i < items.length; i++) {
            // Hidden actions get no menu item.
            if (items[i].isShown()) {
                add(items[i].createMenuItem());
            }
        }
    }
}
