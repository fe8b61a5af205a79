package feature.blotter.crossorder;

import pelbetec.HotkeyMgr;

/**
 * The hotkeys of the cross order dialog, kept under its own configuration key.
 */
public class CrossOrderDialog$CrossOrderHotkeyMgr extends HotkeyMgr {

    public CrossOrderDialog$CrossOrderHotkeyMgr() {
        // Hotkeys saved under another key are not read for this dialog.
        super("BlotterCrossOrder");
    }
}
