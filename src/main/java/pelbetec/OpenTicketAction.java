package pelbetec;

import java.awt.Component;

import jclient.AppContext;
import jclient.ApplicationMode;

import pelbetec.selection.SelectionList;

import trader.common.hotkey.HotkeyHandler;

/**
 * Hotkey action that opens a ticket for each selected contract (one blank ticket for none).
 */
public class OpenTicketAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;
    public static final String KEY = "Open_Ticket";

    public OpenTicketAction() {
        super(KEY, ApplicationMode.FINANCIAL_DATA);
    }

    @Override
    public void execute(AppContext context, Component source) throws HotkeyException {
        HotkeyHandler handler = getHotkeyHandler(source);
        // With no hotkey handler for the source, no ticket opens.
        if (handler != null) {
            handler.openSelectedTickets(new SelectionList(findSelection(source)));
        }
    }
}
