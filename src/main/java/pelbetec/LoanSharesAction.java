package pelbetec;

import java.awt.Component;

import jclient.AppContext;
import jclient.ApplicationMode;

import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionPredicate;

import trader.common.hotkey.HotkeyHandler;

/**
 * Hotkey action that lends the shares of the selected long stock positions, once the stock loan
 * desk has located a borrower.
 */
public class LoanSharesAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;
    public static final String KEY = "Loan_Shares";

    public LoanSharesAction() {
        super(KEY, true, ApplicationMode.TRADING);
    }

    /** True when a selected position holds shares that can be lent. */
    public boolean canHandle(SelectionItem[] selection) {
        // A null or empty selection gives false.
        for (int i = 0; selection != null && i < selection.length; i++) {
            if (getLendableQuantity(selection[i]) > 0) {
                return true;
            }
        }
        return false;
    }

    /** The shares of the item's long position; zero for anything else. */
    public static int getLendableQuantity(SelectionItem item) {
        // Only position rows count; a missing contract, market data or position gives zero.
        if (!SelectionPredicate.POSITION.matches(item) || item.getContract() == null
                || item.getContract().getMarketData() == null || item.getContract().getMarketData().getPosition() == null) {
            return 0;
        }
        double size = item.getContract().getMarketData().getPosition().getSize();
        // Short and flat positions give zero, and a fractional size is truncated: 150.7 gives 150.
        return size > 0 ? (int) size : 0;
    }

    @Override
    public void execute(AppContext context, Component source) throws HotkeyException {
        HotkeyHandler handler = getHotkeyHandler(source);
        if (handler != null) {
            // The handler gets every selected item, whether it is lendable or not.
            handler.loanShares(this, findSelection(source).getItems());
        }
    }
}
