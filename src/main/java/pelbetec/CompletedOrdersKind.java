package pelbetec;

import java.awt.Component;

import pelbetec.selection.Selection;
import pelbetec.selection.SelectionList;

import trader.common.hotkey.HotkeyHandler;

/**
 * The work of ShowIntegratedTicketAction: opens an integrated ticket for each selected order or
 * contract (an empty one when nothing is selected) through the hotkey handler of the window.
 */
class CompletedOrdersKind implements ComponentOwner {
    private final ShowIntegratedTicketAction action;

    CompletedOrdersKind(ShowIntegratedTicketAction action) {
        this.action = action;
    }

    @Override
    public void perform(Component source, Selection selection) {
        // Without a hotkey handler for the source's window, the key does nothing.
        HotkeyHandler handler = HotkeyAction.findHandler(source);
        if (handler != null) {
            // The selection is wrapped even when empty, so the handler always gets a list and
            // opens at least an empty ticket.
            handler.openIntegratedTickets(new SelectionList(selection));
        }
    }
}
