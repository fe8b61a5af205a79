package pelbetec;

import java.awt.Component;

import jclient.AppContext;
import jclient.ApplicationMode;

import trader.common.tag.ActionTags;

import trader.common.hotkey.HotkeyHandler;

/**
 * Hotkey action that exports the table of the window to a CSV file.
 */
public class ExportAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;
    public static final String KEY = ActionTags.EXPORT.getKey();

    public ExportAction() {
        // Tied to the financial data mode, not the trading mode of the order actions.
        super(ActionTags.EXPORT, ApplicationMode.FINANCIAL_DATA);
    }

    @Override
    public void execute(AppContext context, Component source) throws HotkeyException {
        HotkeyHandler handler = getHotkeyHandler(source);
        // Only a source inside a hotkey target can export; elsewhere the key press is dropped
        // without a message.
        if (handler != null) {
            handler.exportTableToCsv(source);
        }
    }
}
