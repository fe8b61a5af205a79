package pelbetec;

import java.awt.Component;

import jclient.AppContext;
import jclient.ApplicationMode;

import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.ActionTags;

/**
 * Hotkey action that deactivates each selected order: it is held back from the market but stays in the window.
 */
public class DeactivateAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    public DeactivateAction() {
        super(ActionTags.DEACTIVATE_ORDER, true, ApplicationMode.TRADING);
    }

    @Override
    public void execute(AppContext context, Component source) throws HotkeyException {
        // Uses the same hold call as DeactivatePageAction, applied to the selection instead of the
        // page.
        forEachSelectedOrder(source, HotkeyHandler::holdOrder);
    }
}
