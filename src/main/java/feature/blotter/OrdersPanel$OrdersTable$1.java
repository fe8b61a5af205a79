package feature.blotter;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import jclient.AppContext;

import pelbetec.ArHotkey;
import pelbetec.HotkeyEntry;
import pelbetec.HotkeyList;
import pelbetec.HotkeyMgr;
import pelbetec.ShowHotkeyPopup;

import trader.configuration.data.ConfigKind;

/**
 * The hotkeys of a blotter orders table, kept under the table's hotkey scope: the user's bindings
 * of the actions the hotkey list offers the blotter window (BIT_4194304), and Ctrl+H for the
 * hotkey popup.
 */
class OrdersPanel$OrdersTable$1 extends HotkeyMgr {

    final OrdersPanel$OrdersTable table;

    OrdersPanel$OrdersTable$1(OrdersPanel$OrdersTable table, ConfigKind scope) {
        super(scope);
        this.table = table;
    }

    @Override
    public void addDefaultHotkeys() {
        // Without settings or a user hotkey manager no bindings are copied. Ctrl+H is still
        // registered by registerHotkeys.
        HotkeyMgr user = AppContext.getSettings() == null ? null : AppContext.getSettings().getHotkeyMgr();
        if (user == null) {
            return;
        }
        // Rebuilt before it is read, so the list holds the actions now offered to the blotter
        // window.
        HotkeyList blotter = new HotkeyList(HotkeyList.BIT_4194304, false);
        blotter.rebuild();
        ArHotkey bound = user.getHotkeys();
        // A binding is copied only when its action's exact class is in the list; subclasses do not
        // match. It is copied once for each matching list entry.
        for (int i = 0; i < bound.size(); i++) {
            for (Object entry : blotter) {
                if (((HotkeyEntry) entry).getActionClass() == bound.getHotkey(i).getAction().getClass()) {
                    addHotkeyChecked(bound.getHotkey(i));
                }
            }
        }
    }

    @Override
    public void registerHotkeys() {
        addHotkeyFor(KeyEvent.VK_H, InputEvent.CTRL_MASK, ShowHotkeyPopup.class);
    }
}
