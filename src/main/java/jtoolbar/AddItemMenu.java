package jtoolbar;

import java.awt.event.MouseEvent;
import java.util.Iterator;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import ji18n.Language;

/**
 * Popup entry that lists the items of the toolbar's default model that are not on the toolbar; the
 * one chosen is put after the button the click came from, or last. It is hidden when every item is
 * on the toolbar.
 */
class AddItemMenu extends JMenu {
    final JtsToolbar toolbar;

    AddItemMenu(JtsToolbar tb) {
        super(Language.get("Add_Item"));
        toolbar = tb;
    }

    /** Lists the items that can be added at the place of the click. */
    void updateState(MouseEvent e) {
        // Rebuilt on every popup, since the toolbar's items may have changed since it was last
        // shown.
        removeAll();
        // Taken once, so every entry adds its item near the button that was clicked, even when the
        // entry is chosen later.
        final ToolbarItem near = toolbar.getItemAt(e);
        for (Iterator it = toolbar.getDefaultItems().iterator(); it.hasNext();) {
            final ToolbarItem item = (ToolbarItem) it.next();
            // Separators are never offered, and items already on the toolbar are skipped.
            if (item.isSeparator() || toolbar.getModel().contains(item)) {
                continue;
            }
            JMenuItem entry = new JMenuItem(item.getText());
            entry.addActionListener(a -> {
                toolbar.addItemNear(item, near);
                toolbar.rebuild();
            });
            add(entry);
        }
        setVisible(getItemCount() > 0);
    }
}
