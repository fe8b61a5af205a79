package trader.tab;

import jclient.PageModel;

import pelbetec.HotkeyMgr;

/**
 * The input panel (palette) of the trading window: the page shown in it, its selected row and
 * the hotkeys that act on them.
 */
public interface BaseInputPanel {

    /**
     * The hotkeys that act on the page shown and its selected row.
     */
    HotkeyMgr getHotkeyMgr();

    /** The model of the page shown, or null. */
    PageModel getPageModel();

    /** The selected row of the page, or -1. */
    int getSelectedRow();
}
