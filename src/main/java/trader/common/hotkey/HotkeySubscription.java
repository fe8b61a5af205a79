package trader.common.hotkey;

import javax.swing.JComponent;

import pelbetec.HotkeyMgr;

/**
 * Runs the hotkeys of a manager for the keys pressed in a quote grid.
 */
public class HotkeySubscription extends TableHotkeyBinding {

    /**
     * Listens to the grid's keys from construction until destroy.
     */
    public HotkeySubscription(HotkeyMgr hotkeyMgr, JComponent grid) {
        super(hotkeyMgr, grid);
    }
}
