package pelbetec;

import java.awt.Component;

import jclient.AppContext;
import jclient.Contract2;

import pelbetec.selection.Selection;
import pelbetec.selection.SelectionItem;

/**
 * The work of ShowCompanyCalendarAction: opens the company calendar window of the contract of the
 * first selected item; nothing is opened when no selected item has a contract.
 */
class OptionChainKind implements ComponentOwner {
    private final ShowCompanyCalendarAction action;

    OptionChainKind(ShowCompanyCalendarAction action) {
        this.action = action;
    }

    @Override
    public void perform(Component source, Selection selection) {
        SelectionItem[] items = selection.getItems();
        // Only the first item is checked: an empty selection, or a first item without a contract,
        // opens nothing.
        Contract2 contract = items.length == 0 ? null : items[0].getContract();
        if (contract == null) {
            return;
        }
        AppContext.getInstance().windows().calendarViewer().open(contract);
    }
}
