package pelbetec;

import java.awt.Component;

import jclient.AppContext;
import jclient.ApplicationMode;

import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.ActionTags;

/**
 * Hotkey action that cuts the selected rows of the page to the ticker clipboard. The window it opens is not part of this build, so the handler of the source window
 * reports the hotkey as unavailable there.
 */
public class PageEditCut extends HotkeyAction {
    private static final long serialVersionUID = 1L;
    public static final String KEY = "PageTickerEditCut";

    public PageEditCut() {
        super(KEY, ApplicationMode.FINANCIAL_DATA);
    }

    @Override
    public void execute(AppContext context, Component source) throws HotkeyException {
        HotkeyHandler handler = getHotkeyHandler(source);
        if (handler != null) {
            handler.showUnavailableForHotkey(null, source);
        }
    }
}
