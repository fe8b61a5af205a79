package pelbetec;

import java.awt.Component;

import jclient.AppContext;
import jclient.ApplicationMode;

import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.ActionTags;

/**
 * Hotkey action that opens each selected order for editing of its price.
 */
public class ModifyPriceAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    public ModifyPriceAction() {
        super(ActionTags.MODIFY_PRICE, true, ApplicationMode.TRADING);
    }

    @Override
    public void execute(AppContext context, Component source) throws HotkeyException {
        // Same call as ModifyOrderTypeAction; only the tag tells the two apart.
        forEachSelectedOrder(source, HotkeyHandler::modifyOrder);
    }
}
