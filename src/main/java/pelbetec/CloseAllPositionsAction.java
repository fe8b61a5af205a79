package pelbetec;

import java.awt.Component;

import jclient.AppContext;
import jclient.ApplicationMode;

import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.ActionTags;

/**
 * Hotkey action that closes every selected position.
 */
public class CloseAllPositionsAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    public CloseAllPositionsAction() {
        super(ActionTags.CLOSE_ALL_POSITIONS, ApplicationMode.TRADING);
    }

    @Override
    public void execute(AppContext context, Component source) throws HotkeyException {
        HotkeyHandler handler = getHotkeyHandler(source);
        if (handler != null) {
            // All selected items go, unfiltered, together with this action; a window without a
            // handler does nothing.
            handler.handleClosePosition(this, findSelection(source).getItems());
        }
    }
}
