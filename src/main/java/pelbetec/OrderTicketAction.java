package pelbetec;

import java.awt.Component;

import jclient.AppContext;
import jclient.ApplicationMode;

import trader.common.tag.ActionTags;

import trader.common.hotkey.HotkeyHandler;

/**
 * Hotkey action that opens an order ticket for the selection of the window.
 */
public class OrderTicketAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;
    /**
     * Taken from the tag the constructor passes, so key and tag stay in step.
     */
    public static final String KEY = ActionTags.ORDER_TICKET.getKey();

    public OrderTicketAction() {
        super(ActionTags.ORDER_TICKET, ApplicationMode.TRADING);
    }

    @Override
    public void execute(AppContext context, Component source) throws HotkeyException {
        HotkeyHandler handler = getHotkeyHandler(source);
        // With no hotkey handler for the source, no ticket opens.
        if (handler != null) {
            handler.onOrderTicket();
        }
    }
}
