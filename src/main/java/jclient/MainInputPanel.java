package jclient;

import pelbetec.HotkeyMgr;

/**
 * The input panel of the main window: its hotkeys are those of the user settings. The main window
 * shows no table page of its own, so there is no page model and no selected row.
 */
public class MainInputPanel implements trader.tab.BaseInputPanel {

    public HotkeyMgr getHotkeyMgr() {
        // Null until the session has settings. The settings are read twice, so a change in between
        // is seen only by the second read.
        return AppContext.getSettings() == null ? null : AppContext.getSettings().getHotkeyMgr();
    }

    public PageModel getPageModel() {
        return null;
    }

    public int getSelectedRow() {
        // -1, as in Swing tables, means that no row is selected.
        return -1;
    }
}
