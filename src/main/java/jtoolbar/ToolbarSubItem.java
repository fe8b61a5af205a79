package jtoolbar;

import javax.swing.JPopupMenu;

/**
 * An entry of a toolbar button's drop-down list: an action, a group of them or a separator.
 */
public interface ToolbarSubItem {

    /** Adds the entry's menu items to the drop-down menu. */
    void addTo(JPopupMenu menu);
}
