package pelbetec;

import java.awt.Component;

import jclient.AppContext;
import jclient.ApplicationMode;

import pelbetec.selection.SelectionList;

import trader.common.hotkey.HotkeyHandler;

/**
 * Hotkey action that shows the news of the selected contracts in the news window.
 */
public class ShowNewsInternallyAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;
    public static final String KEY = "Show_News";

    /** Where the news of the selection is shown. */
    public enum NewsHotkeyMode {
        /**
         * The only mode; it is also the default.
         */
        NEWSWARE
    }

    private NewsHotkeyMode mode = NewsHotkeyMode.NEWSWARE;

    public ShowNewsInternallyAction() {
        super(KEY, ApplicationMode.FINANCIAL_DATA);
    }

    public ShowNewsInternallyAction(NewsHotkeyMode mode) {
        // this() runs first, so key and application mode are set before the mode.
        this();
        this.mode = mode;
    }

    public NewsHotkeyMode getNewsMode() {
        return mode;
    }

    @Override
    public void execute(AppContext context, Component source) throws HotkeyException {
        HotkeyHandler handler = getHotkeyHandler(source);
        if (handler != null) {
            // The whole selection list goes to the handler, which shows the news.
            handler.showNewsForSelection(new SelectionList(findSelection(source)));
        }
    }
}
