package pelbetec;

import java.awt.Component;

import jclient.AppContext;
import jclient.ApplicationMode;

import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.ActionTags;

/**
 * Hotkey action that turns each selected order to the opposite side.
 */
public class ReverseOrderAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    public ReverseOrderAction() {
        super(ActionTags.REVERSE_ORDER, true, ApplicationMode.TRADING);
    }

    @Override
    public void execute(AppContext context, Component source) throws HotkeyException {
        // Each selected order is reversed in turn through the handler of the source window.
        forEachSelectedOrder(source, HotkeyHandler::applySideReversal);
    }
}
