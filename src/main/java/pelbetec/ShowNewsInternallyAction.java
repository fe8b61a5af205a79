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

    public ShowNewsInternallyAction() {
        super(KEY, ApplicationMode.FINANCIAL_DATA);
    }

    @Override
    public void execute(AppContext context, Component source) throws HotkeyException {
        HotkeyHandler handler = getHotkeyHandler(source);
        if (handler != null) {
            handler.showNewsForSelection(new SelectionList(findSelection(source)));
        }
    }
}
