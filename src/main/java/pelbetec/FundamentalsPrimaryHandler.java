package pelbetec;

import java.awt.Component;

import jclient.AppContext;

import pelbetec.selection.SelectionItem;

/**
 * Adds the selected contracts to the fundamentals window when every selected item has one.
 */
class FundamentalsPrimaryHandler implements PrimarySelectionHandler {

    @Override
    public boolean accepts(SelectionItem[] items) {
        // An empty selection is refused here; otherwise the loop below would pass it, with nothing
        // to add.
        if (items.length == 0) {
            return false;
        }
        for (SelectionItem item : items) {
            if (item.getContract() == null) {
                return false;
            }
        }
        return true;
    }

    public void apply(Component source, SelectionItem[] items) {
        for (SelectionItem item : items) {
            // The contracts are non-null only because accepts checked every item first; apply
            // itself does not check.
            AppContext.getInstance().getFeatures().getFundamentals().addContract(item.getContract());
        }
    }
}
