package pelbetec;

import java.awt.Component;

import belvalio.SpreadFlavor;

import jclient.AppContext;
import jclient.ApplicationMode;
import jclient.Contract2;

import pelbetec.selection.Selection;
import pelbetec.selection.SelectionItem;

/**
 * Hotkey action that opens the spread trader for the first selected contract, or an empty one.
 */
public class ShowSpreadTraderAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;
    public static final String KEY = "Show_Spread_Trader";

    public ShowSpreadTraderAction() {
        super(KEY, ApplicationMode.FINANCIAL_DATA);
    }

    /**
     * Only the first selected item's contract is used, but the whole selection is still handed on.
     */
    @Override
    public void execute(AppContext context, Component source) throws HotkeyException {
        Selection selection = findSelection(source);
        SelectionItem[] items = selection.getItems();
        // An empty selection gives a null contract, which opens an empty spread.
        Contract2 contract = items.length > 0 ? items[0].getContract() : null;
        SpreadFlavor.openSpreadForEc(context, contract, selection);
    }
}
