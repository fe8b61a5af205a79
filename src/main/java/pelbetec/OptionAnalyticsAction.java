package pelbetec;

import java.awt.Component;

import jclient.AppContext;
import jclient.ApplicationMode;

import trader.common.hotkey.HotkeyHandler;

/**
 * Hotkey action that opens the option analytics of the first selected contract.
 */
public class OptionAnalyticsAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;
    public static final String KEY = "Option_Analytics";

    public OptionAnalyticsAction() {
        // true is passed as the selection-based flag.
        super(KEY, true, ApplicationMode.FINANCIAL_DATA);
    }

    @Override
    public void execute(AppContext context, Component source) throws HotkeyException {
        HotkeyHandler handler = getHotkeyHandler(source);
        // With no hotkey handler for the source, nothing opens.
        if (handler != null) {
            handler.analyzeFirstContract(findSelection(source).getItems());
        }
    }
}
