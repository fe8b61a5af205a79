package pelbetec;

import java.awt.Component;

import jclient.AppContext;
import jclient.ApplicationMode;

import trader.common.tag.ActionTags;
import trader.order.OrderAction;

/**
 * Hotkey action that saves each selected order in the session without transmitting it.
 */
public class SaveOrderAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    public SaveOrderAction() {
        super(ActionTags.SAVE_ORDER, true, ApplicationMode.TRADING);
    }

    @Override
    public void execute(AppContext context, Component source) throws HotkeyException {
        // Saves through each handler's own context, not through the context argument of execute.
        forEachSelectedOrder(source, (handler, order) -> handler.getContext().getOrderManager().perform(order, OrderAction.SAVE));
    }
}
