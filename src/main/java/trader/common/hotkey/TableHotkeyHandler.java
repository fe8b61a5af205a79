package trader.common.hotkey;

import javax.swing.JComponent;

import pelbetec.HotkeyMgr;

/**
 * Runs the hotkeys of a manager for the keys pressed in an activity table.
 */
public class TableHotkeyHandler extends TableHotkeyBinding {

    public TableHotkeyHandler(HotkeyMgr hotkeyMgr, JComponent table) {
        // Listens to the table's keys from construction until destroy.
        super(hotkeyMgr, table);
    }
}
