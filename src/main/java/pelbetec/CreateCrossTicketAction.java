package pelbetec;

import java.awt.Component;

import jclient.AppContext;
import jclient.ApplicationMode;

import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.ActionTags;

/**
 * Hotkey action that opens a blotter cross-order ticket. The window it opens is not part of this build, so the handler of the source window
 * reports the hotkey as unavailable there.
 */
public class CreateCrossTicketAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;
    public static final String KEY = ActionTags.CROSS_TICKET.getKey();

    public CreateCrossTicketAction() {
        super(ActionTags.CROSS_TICKET, ApplicationMode.TRADING);
    }

    @Override
    public void execute(AppContext context, Component source) throws HotkeyException {
        HotkeyHandler handler = getHotkeyHandler(source);
        if (handler != null) {
            handler.showUnavailableForHotkey(null, source);
        }
    }
}
