package trader.quotedetails;

import javax.swing.JComponent;

import pelbetec.HotkeyMgr;

import trader.common.hotkey.TableHotkeyBinding;

/**
 * Runs the hotkeys of the quote details settings for the keys pressed in the window's panel;
 * destroy stops listening.
 */
class InverseFormat extends TableHotkeyBinding {

    InverseFormat(HotkeyMgr hotkeyMgr, JComponent panel) {
        // Keys pressed in this panel are the ones bound.
        super(hotkeyMgr, panel);
    }
}
