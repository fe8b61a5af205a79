package pelbetec;

import java.awt.Component;

import jclient.AppContext;
import jclient.ApplicationMode;

import pelbetec.selection.SelectionItem;

import trader.common.hotkey.HotkeyHandler;

/**
 * Hotkey action of an FX cell that opens the price display settings of its contract.
 */
public class ConfigureFXPriceDisplayAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;
    public static final String KEY = "Configure_Price_Display";

    public ConfigureFXPriceDisplayAction() {
        super(KEY, true, ApplicationMode.FINANCIAL_DATA);
    }

    @Override
    public void execute(AppContext context, Component source) throws HotkeyException {
        HotkeyHandler handler = getHotkeyHandler(source);
        SelectionItem[] items = findSelection(source).getItems();
        // Only the first selected item counts. With no selection, or a first item without a
        // contract, nothing opens.
        if (handler != null && items.length > 0 && items[0].getContract() != null) {
            handler.showPriceDisplay(items[0].getContract());
        }
    }
}
