package pelbetec;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import jclient.AppContext;
import jclient.ApplicationMode;

import pelbetec.selection.SelectionItem;

import trader.common.hotkey.HotkeyHandler;

/**
 * Hotkey action that closes the long positions of the selected rows for the advisor's accounts.
 */
public class CloseLongFAPositionAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;
    public static final String KEY = "Close_Long_FA_Position";

    public CloseLongFAPositionAction() {
        super(KEY, ApplicationMode.TRADING);
    }

    @Override
    public void execute(AppContext context, Component source) throws HotkeyException {
        HotkeyHandler handler = getHotkeyHandler(source);
        if (handler != null) {
            List<SelectionItem> matching = new ArrayList<SelectionItem>();
            for (SelectionItem item : findSelection(source).getItems()) {
                // Keeps only rows whose contract holds a position with a quantity above zero: a
                // position of 100 stays, while -100 and 0 are dropped.
                if (item.getContract() != null && item.getContract().hasPosition()
                        && item.getContract().getMarketData().getPosition().getQuantity() > 0) {
                    matching.add(item);
                }
            }
            // The handler is called even when nothing matched; it then gets an empty array.
            handler.handleClosePosition(this, matching.toArray(new SelectionItem[matching.size()]));
        }
    }
}
