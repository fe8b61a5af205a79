package pelbetec;

import java.awt.Component;

import jclient.AppContext;
import jclient.ApplicationMode;

import pelbetec.selection.SelectionList;

import trader.common.hotkey.HotkeyHandler;

/**
 * Hotkey action that shows the selected orders in the blotter.
 */
public class OpenBlotterAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;
    public static final String KEY = "Add_to_Blotter";

    public OpenBlotterAction() {
        // true is passed as the selection-based flag.
        super(KEY, true, ApplicationMode.TRADING);
    }

    @Override
    public void execute(AppContext context, Component source) throws HotkeyException {
        HotkeyHandler handler = getHotkeyHandler(source);
        // With no hotkey handler for the source, no blotter is shown.
        if (handler != null) {
            handler.showBlotterSelection(new SelectionList(findSelection(source)));
        }
    }
}
