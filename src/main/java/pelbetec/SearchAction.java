package pelbetec;

import java.awt.Component;

import jclient.AppContext;
import jclient.ApplicationMode;

import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.ActionTags;

/**
 * Hotkey action that moves the focus to the search control of the main window.
 */
public class SearchAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;
    /**
     * The same key as the action tag, so lookups by either name match.
     */
    public static final String KEY = ActionTags.SEARCH.getKey();

    public SearchAction() {
        super(ActionTags.SEARCH, ApplicationMode.FINANCIAL_DATA);
    }

    @Override
    public void execute(AppContext context, Component source) throws HotkeyException {
        HotkeyHandler handler = getHotkeyHandler(source);
        if (handler != null) {
            // Without a handler for the source window the press is ignored.
            handler.onActivateSearchControl();
        }
    }
}
