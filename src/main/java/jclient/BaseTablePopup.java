package jclient;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import jutils.StringUtils;

import pelbetec.ArHotkey;
import pelbetec.HotkeyAction;
import pelbetec.HotkeyException;
import pelbetec.HotkeyMgr;

import veldaren.ThemedPopupMenu;

/**
 * The context menu of a table's contract rows: it leads with the contract's description and
 * offers the table's popup hotkeys; subclasses add items of their own in buildMenu. The tables it
 * serves are those of the table holder.
 */
public abstract class BaseTablePopup {

    /** The items every table popup has. */
    public static class MenuItems {
        private final JMenuItem lead = new JMenuItem();

        MenuItems() {
            // Disabled so the contract heading shows but cannot be clicked.
            lead.setEnabled(false);
        }

        /** The heading item: the description of the contract the menu is for. */
        public JMenuItem leadItem() {
            return lead;
        }
    }

    protected final MenuItems menuItems = new MenuItems();
    private final HotkeyMgr hotkeyMgr;
    private final List tableHolder;
    private final ThemedPopupMenu menu = new ThemedPopupMenu();
    private CustomTable table;
    private Contract2 contract;

    protected BaseTablePopup(HotkeyMgr hotkeyMgr, List tableHolder) {
        this.hotkeyMgr = hotkeyMgr;
        this.tableHolder = tableHolder;
    }

    /**
     * Without a hotkey manager, buildMenu adds no hotkey items.
     */
    protected BaseTablePopup() {
        this(null, null);
    }

    public AppContext getApp() {
        return AppContext.getInstance();
    }

    /** The tables the popup serves. */
    public List getTableHolder() {
        return tableHolder;
    }

    public CustomTable getTable() {
        return table;
    }

    public Contract2 getContract() {
        return contract;
    }

    public ThemedPopupMenu getMenu() {
        return menu;
    }

    /** Builds the menu anew for the contract of the table's row; shown by show. */
    public void preparePopup(CustomTable table, Contract2 c, Point point) {
        this.table = table;
        this.contract = c;
        // One menu is reused for every showing, so the old items are removed before each build.
        menu.removeAll();
        // A null contract gives an empty heading rather than failing.
        menuItems.leadItem().setText(c != null ? c.getDescription() : "");
        buildMenu();
        menu.finishInit();
    }

    /** Adds the popup hotkeys of the hotkey manager; subclasses add their own items around them. */
    protected void buildMenu() {
        // With no manager or no popup hotkeys, the menu keeps only what subclasses add.
        ArHotkey hotkeys = hotkeyMgr != null ? hotkeyMgr.getPopupHotkeys() : null;
        if (hotkeys == null) {
            return;
        }
        for (int i = 0; i < hotkeys.size(); i++) {
            final HotkeyAction action = hotkeys.getHotkey(i).getAction();
            // Hotkeys with no action, or whose action is not available now, are left out.
            if (action != null && action.isAvailable()) {
                JMenuItem item = new JMenuItem(action.getLabel());
                item.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        try {
                            // Reads the table field at click time, so a later preparePopup or
                            // destroy changes which table the action gets.
                            action.execute(getApp(), table);
                        } catch (HotkeyException ex) {
                            // A failing action is logged and not rethrown, so the menu event ends
                            // normally.
                            StringUtils.logError("Popup action failed: " + action, ex);
                        }
                    }
                });
                addItem(item);
            }
        }
    }

    protected void addItem(Component item) {
        menu.add(item);
    }

    protected void insertItem(Component item, int index) {
        // The index is capped at the item count, so a too-large index appends instead of throwing.
        menu.insert(item, Math.min(index, menu.getComponentCount()));
    }

    /** Prepares the menu and shows it at the screen position over the table. */
    public void show(CustomTable table, Contract2 c, Point screenPos) {
        preparePopup(table, c, screenPos);
        // An empty menu is not shown at all.
        if (menu.getComponentCount() > 0) {
            // screenPos is copied before conversion, so the caller's point is left as given.
            Point p = new Point(screenPos);
            SwingUtilities.convertPointFromScreen(p, table);
            menu.show(table, p.x, p.y);
        }
    }

    public void destroy() {
        menu.destroy();
        // Dropped so the popup holds no table or contract after destroy.
        table = null;
        contract = null;
    }
}
