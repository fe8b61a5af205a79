package pelbetec;

import java.awt.Component;

import jclient.AppContext;
import jclient.ApplicationMode;

import pelbetec.selection.SelectionList;

import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;

/**
 * Hotkey action that creates a blotter ticket (an order with the blotter defaults) for the first
 * selected contract; the subclasses give the side.
 */
public abstract class CreateTicketAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    /**
     * Fixed per subclass: '1' for the buy ticket, '2' for the sell ticket.
     */
    private final char side;

    protected CreateTicketAction(ActionTag tag, char side) {
        super(tag, true, ApplicationMode.TRADING);
        this.side = side;
    }

    public char getSide() {
        return side;
    }

    @Override
    public void execute(AppContext context, Component source) throws HotkeyException {
        HotkeyHandler handler = getHotkeyHandler(source);
        if (handler != null) {
            // The side travels next to the selection, since the selection doesn't carry one.
            // Without a handler the key does nothing.
            handler.openBlotterOrder(new SelectionList(findSelection(source)), side);
        }
    }

    public static class CreateBuyTicketAction extends CreateTicketAction {
        private static final long serialVersionUID = 1L;

        public CreateBuyTicketAction() {
            super(ActionTags.CREATE_BUY_TICKET, '1');
        }
    }

    public static class CreateSellTicketAction extends CreateTicketAction {
        private static final long serialVersionUID = 1L;

        public CreateSellTicketAction() {
            super(ActionTags.CREATE_SELL_TICKET, '2');
        }
    }
}
