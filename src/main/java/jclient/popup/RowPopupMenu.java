package jclient.popup;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import jclient.AppContext;

import jutils.StringUtils;

import pelbetec.ArHotkey;
import pelbetec.HotkeyAction;
import pelbetec.HotkeyException;

import trader.common.hotkey.HotkeyHandler;

import veldaren.ThemedPopupMenu;

/**
 * The context menu of a table row: one item for each popup hotkey of the table's hotkey
 * handler, which runs that hotkey's action on the table.
 */
public class RowPopupMenu {
    private final ThemedPopupMenu menu = new ThemedPopupMenu();
    private HotkeyHandler hotkeyHandler;
    private Component invoker;

    public RowPopupMenu() { }

    public RowPopupMenu(HotkeyHandler hotkeyHandler) {
        this.hotkeyHandler = hotkeyHandler;
    }

    public ThemedPopupMenu getMenu() {
        return menu;
    }

    public void setThemeKey(String key) {
        menu.setThemeKey(key);
    }

    /** Enables each item, when the menu is about to show, as far as its action is enabled. */
    public void installListeners() {
        // The enabled state is read as the menu opens, not when items are made; calling this twice
        // adds a second listener.
        menu.addPopupMenuListener(new PopupMenuListener() {
            public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
                for (Component c : menu.getComponents()) {
                    if (c instanceof HotkeyItem) {
                        c.setEnabled(((HotkeyItem) c).action.isEnabled());
                    }
                }
            }

            public void popupMenuWillBecomeInvisible(PopupMenuEvent e) { }

            public void popupMenuCanceled(PopupMenuEvent e) { }
        });
    }

    /** Fills the menu for the component and shows it at the point, when it has items. */
    public void showAt(Component component, Point point) {
        show(component, point.x, point.y);
    }

    public void show(Component component, int x, int y) {
        // Kept so each item runs its action on the component the menu was shown for.
        invoker = component;
        // The handler given at construction wins; otherwise the component's handler is looked up
        // on each show.
        fill(hotkeyHandler != null ? hotkeyHandler : HotkeyAction.getHotkeyHandler(component));
        // An empty menu is not shown, but the invoker is still replaced.
        if (menu.getComponentCount() > 0) {
            menu.show(component, x, y);
        }
    }

    private void fill(HotkeyHandler handler) {
        // Rebuilt on every show, so it follows the handler's current popup hotkeys.
        menu.removeAll();
        ArHotkey hotkeys = handler != null && handler.getHotkeyMgr() != null ? handler.getHotkeyMgr().getPopupHotkeys() : null;
        if (hotkeys != null) {
            for (int i = 0; i < hotkeys.size(); i++) {
                HotkeyAction action = hotkeys.getHotkey(i).getAction();
                // Hotkeys without an action, or whose action is not available, get no item.
                if (action != null && action.isAvailable()) {
                    menu.add(new HotkeyItem(action));
                }
            }
        }
        menu.finishInit();
    }

    public boolean isVisible() {
        return menu.isVisible();
    }

    public void destroy() {
        menu.destroy();
        // Dropped so the menu keeps no reference to the component.
        invoker = null;
    }

    /** A menu item that runs a hotkey action on the component the menu was shown for. */
    private class HotkeyItem extends JMenuItem implements ActionListener {
        final HotkeyAction action;

        HotkeyItem(HotkeyAction action) {
            super(action.getLabel());
            this.action = action;
            addActionListener(this);
        }

        public void actionPerformed(ActionEvent e) {
            try {
                // Uses the invoker at click time, which the next show replaces.
                action.execute(AppContext.getInstance(), invoker);
            } catch (HotkeyException ex) {
                // Only HotkeyException is caught and logged; other exceptions pass on to the event
                // thread.
                StringUtils.logError("Popup action failed: " + action, ex);
            }
        }
    }
}
