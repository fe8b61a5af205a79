package pelbetec;

import java.awt.Component;

import feature.company.fundamentals.FundamentalsLauncher;

import jclient.Contract2;

import pelbetec.selection.Selection;
import pelbetec.selection.SelectionItem;

/**
 * The work of ShowFundamentalsAction: loads company fundamentals for the contract of the first
 * selected item, in the window group of the selection; nothing is loaded when no selected item
 * has a contract.
 */
class PmKind implements ComponentOwner {
    private final ShowFundamentalsAction action;
    /**
     * Handed in by the caller, unlike OpenFundamentalsAction, which takes its launcher from the
     * context's services.
     */
    private final FundamentalsLauncher fundamentals;

    PmKind(ShowFundamentalsAction action, FundamentalsLauncher fundamentals) {
        this.action = action;
        this.fundamentals = fundamentals;
    }

    @Override
    public void perform(Component source, Selection selection) {
        SelectionItem[] items = selection.getItems();
        // Only the first item is checked: an empty selection, or a first item without a contract,
        // loads nothing.
        Contract2 contract = items.length == 0 ? null : items[0].getContract();
        if (contract == null) {
            return;
        }
        // The whole selection goes along with the contract, for the window group it belongs to.
        fundamentals.loadForAccountInGroup(contract, selection);
    }
}
