package pelbetec;

import java.awt.Component;

import jclient.AppContext;
import jclient.ApplicationMode;

import pelbetec.selection.SelectionList;

import trader.common.hotkey.HotkeyHandler;

/**
 * Hotkey action that opens the market scanner.
 */
public class ShowMarketScannerAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;
    public static final String KEY = "Show_Market_Scanner";

    public ShowMarketScannerAction() {
        super(KEY, ApplicationMode.FINANCIAL_DATA);
    }

    @Override
    public void execute(AppContext context, Component source) throws HotkeyException {
        HotkeyHandler handler = getHotkeyHandler(source);
        if (handler != null) {
            // Only the selection's key goes to the scanner; with no handler for the source,
            // nothing opens.
            handler.openScanner(new SelectionList(findSelection(source)).getKey());
        }
    }
}
