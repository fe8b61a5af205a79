package pelbetec;

import java.awt.Component;

import jalrotor.def.AccountSpec;

import jclient.AppContext;
import jclient.ApplicationMode;

import jutils.StringUtils;

import pelbetec.selection.SelectionItem;

import trader.common.hotkey.HotkeyHandler;

/**
 * Closes the selected positions: the hotkey handler of the window creates the closing orders.
 */
public class ClosePositionAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    public static final String KEY = "Close_Position";

    public ClosePositionAction() {
        super(KEY, true, ApplicationMode.TRADING);
    }

    /** True when there is a position to close. */
    public static boolean canClose(SelectionItem[] positions, AccountSpec account) {
        // A null or empty array means there is nothing to close.
        return positions != null && positions.length > 0;
    }

    @Override
    public void execute(AppContext context, Component source) throws HotkeyException {
        // A missing handler is logged and the action ends without closing anything.
        HotkeyHandler handler = findHandler(source);
        if (handler == null) {
            StringUtils.logError("can't find hotkey handler for [" + source + "]");
            return;
        }
        // All selected items go, unfiltered, together with this action, so the handler makes the
        // closing orders.
        handler.handleClosePosition(this, findSelection(source).getItems());
    }
}
