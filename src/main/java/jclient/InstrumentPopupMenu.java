package jclient;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import jutils.StringUtils;

import pelbetec.ArHotkey;
import pelbetec.HotkeyAction;
import pelbetec.HotkeyException;
import pelbetec.HotkeyMgr;
import pelbetec.selection.SelectionProvider;

import veldaren.ThemedPopupMenu;

/**
 * The context menu of an instrument row: one item for each available popup hotkey of the table's
 * hotkey manager, run on the table the menu was shown for.
 */
public class InstrumentPopupMenu {
    private final HotkeyMgr hotkeyMgr;
    private final SelectionProvider selection;
    private final ThemedPopupMenu menu = new ThemedPopupMenu();
    private Instrument2 instrument;

    public InstrumentPopupMenu(HotkeyMgr hotkeyMgr, SelectionProvider selection) {
        this.hotkeyMgr = hotkeyMgr;
        this.selection = selection;
    }

    public SelectionProvider getSelection() {
        return selection;
    }

    /** The instrument the menu was last shown for. */
    public Instrument2 getInstrument() {
        return instrument;
    }

    /** The available popup actions of the hotkey manager; none without one. */
    public List<HotkeyAction> getActions() {
        List<HotkeyAction> actions = new ArrayList<>();
        // With no manager or no popup hotkeys the result is an empty list, not an error.
        ArHotkey hotkeys = hotkeyMgr != null ? hotkeyMgr.getPopupHotkeys() : null;
        if (hotkeys != null) {
            for (int i = 0; i < hotkeys.size(); i++) {
                HotkeyAction action = hotkeys.getHotkey(i).getAction();
                // Hotkeys without an action, or whose action is not available now, are left out of
                // the menu.
                if (action != null && action.isAvailable()) {
                    actions.add(action);
                }
            }
        }
        return actions;
    }

    /** Fills the menu for the instrument and shows it at the screen position, when it has items. */
    public void show(final Component component, Instrument2 instrument, Point screenPos) {
        this.instrument = instrument;
        // Items from the previous showing are dropped before the new ones are added.
        menu.removeAll();
        for (final HotkeyAction action : getActions()) {
            JMenuItem item = new JMenuItem(action.getLabel());
            item.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    try {
                        // Runs against the component the menu was filled for, not whatever has
                        // focus when the item is clicked.
                        action.execute(AppContext.getInstance(), component);
                    } catch (HotkeyException ex) {
                        // A failing action is only logged; the menu stays usable.
                        StringUtils.logError("Popup action failed: " + action, ex);
                    }
                }
            });
            menu.add(item);
        }
        menu.finishInit();
        // An empty menu is not shown, though the instrument is still recorded.
        if (menu.getComponentCount() > 0) {
            // Copied, so the conversion does not change the caller's point.
            Point p = new Point(screenPos);
            // menu.show takes coordinates in the component's space, not screen coordinates.
            SwingUtilities.convertPointFromScreen(p, component);
            menu.show(component, p.x, p.y);
        }
    }

    public void destroy() {
        menu.destroy();
        // Cleared, so a destroyed menu no longer holds the instrument.
        instrument = null;
    }
}
