package jtoolbar;

import java.awt.Container;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;

import jutils.StringUtils;

/**
 * A menu item in the toolbar's popup menu.
 *
 */
abstract class ToolbarMenuItem extends JMenuItem {

    private ToolbarItem item;
    final JtsToolbar toolbar;

    public ToolbarItem getItem() {
        return item;
    }

    public ToolbarMenuItem(JtsToolbar tb) {
        super();
        toolbar = tb;
        addActionListener(new MenuItemActionListener(this));
    }

    /**
     * Returns the label text for the menu item.
     * 
     * @return String
     */
    public abstract String buildLabel();

    /**
     * Locates the toolbar item that corresponds to this menu item, or returns
     * null if there is none.
     */
    public abstract ToolbarItem findItem(MouseEvent e);

    /**
     * Only rebuilds the toolbar when updateState has already found an item; a null item just logs
     * and returns before any removal.
     */
    private void onRemove() {
        if (ToolbarButtonBase.MODE == 0) {
            if (item == null) {
                StringUtils
                        .log("can't locate toolbar item that corresponds to this button ["
                                + item + "]");
                return;
            }

            toolbar.removeItem(item);
            toolbar.rebuild();
        }
        // Read after the rebuild, so it is the parent at this point, which can be null once the
        // item is detached.
        final Container repaintTarget = getParent();

        if (ToolbarButtonBase.MODE == 0) {
            if (repaintTarget != null) {
                repaintTarget.validate();
                repaintTarget.repaint();
            }
        } else {
            repaintTarget.repaint();
        }
    }

    /**
     * Must run before the menu shows so that item is current for a later removal; an item that has
     * no toolbar entry is hidden instead of labelled.
     */
    protected final void updateState(MouseEvent t) {
        if (ToolbarButtonBase.MODE == 0) {
            item = findItem(t);

            if (item == null) {
                setVisible(false);
                return;
            }
            setVisible(true);
        } else {
            setVisible(false);
            return;
        }

        // Only reached when an item was found, so buildLabel can rely on getItem being set.
        setText(buildLabel());
    }

    /**
     * Removes the toolbar item that corresponds to this menu item.
     */
    static void removeItem(ToolbarMenuItem instance) {
        instance.onRemove();
    }

}
