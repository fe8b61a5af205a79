package jclient.page;

import java.awt.Component;

import jclient.AppContext;
import jclient.ApplicationMode;

import pelbetec.HotkeyAction;
import pelbetec.HotkeyException;

import trader.common.tag.ActionTag;

/**
 * A hotkey action that opens the page registered under the key of its tag.
 */
class PageHotkeyAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    PageHotkeyAction(ActionTag tag) {
        // Every such action runs in the financial data mode, whatever tag it is given.
        super(tag, ApplicationMode.FINANCIAL_DATA);
    }

    @Override
    public void perform(AppContext context, Component source) throws HotkeyException {
        PageManager pages = PageManager.current();
        // Until the session's page manager exists the hotkey does nothing. A key with no
        // registered opener is only logged.
        if (pages != null) {
            pages.open(getId());
        }
    }
}
