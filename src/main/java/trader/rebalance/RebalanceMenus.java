package trader.rebalance;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JPopupMenu;

/**
 * The popup menus of the rebalance tool, one per action tag, made on first use.
 */
public class RebalanceMenus {
    private final Map<String, JPopupMenu> columnMenus = new HashMap<String, JPopupMenu>();

    /** The popup menu of the tag that configures a table's columns. */
    public synchronized JPopupMenu getColumnMenu(String tag) {
        JPopupMenu menu = columnMenus.get(tag);
        if (menu == null) {
            // The tag also becomes the menu's label.
            menu = new JPopupMenu(tag);
            columnMenus.put(tag, menu);
        }
        return menu;
    }
}
