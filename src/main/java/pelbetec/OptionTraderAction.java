package pelbetec;

import java.awt.Component;

import jclient.AppContext;
import jclient.ApplicationMode;

import jclient.page.PageManager;
import jclient.page.Pages;

import trader.common.tag.ActionTags;

/**
 * Hotkey action that opens the option trader: the page the toolbar's option trader item opens, on the active contract.
 */
public class OptionTraderAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;
    public static final String KEY = "Show_Option_Trader";

    /**
     * A shared instance; the public constructor still makes new ones.
     */
    public static final OptionTraderAction INSTANCE = new OptionTraderAction();

    public OptionTraderAction() {
        super(KEY, ActionTags.OPTION_TRADER, ApplicationMode.FINANCIAL_DATA);
    }

    @Override
    public void execute(AppContext context, Component source) throws HotkeyException {
        // Opens by page name; context and source are unused, so the hotkey does the same from any
        // window.
        PageManager.current().open(Pages.OPTION_TRADER.toString());
    }
}
