package pelbetec;

import java.awt.Component;

import jclient.AppContext;
import jclient.ApplicationMode;

import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.ActionTags;

/**
 * Hotkey action that closes a part of each selected position; the handler asks for the portion.
 */
public class ClosePortionPositionsAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    public ClosePortionPositionsAction() {
        super(ActionTags.CLOSE_PORTION_POSITIONS, ApplicationMode.TRADING);
    }

    @Override
    public void execute(AppContext context, Component source) throws HotkeyException {
        HotkeyHandler handler = getHotkeyHandler(source);
        if (handler != null) {
            // All selected rows go to the handler, which asks for the portion; a window without a
            // handler does nothing.
            handler.handleClosePosition(this, findSelection(source).getItems());
        }
    }
}
