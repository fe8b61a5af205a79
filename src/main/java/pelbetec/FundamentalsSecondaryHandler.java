package pelbetec;

import java.awt.Component;

import jclient.AppContext;

import pelbetec.selection.SelectionItem;

/**
 * Adds to the fundamentals window the contracts of those selected items that have one.
 */
class FundamentalsSecondaryHandler implements SecondarySelectionHandler {

    @Override
    public boolean accepts(SelectionItem[] items) {
        // Accepts when at least one item has a contract, so an empty selection gives false.
        for (SelectionItem item : items) {
            if (item.getContract() != null) {
                return true;
            }
        }
        return false;
    }

    public void apply(Component source, SelectionItem[] items) {
        for (SelectionItem item : items) {
            // Items without a contract are skipped one by one instead of refusing the whole
            // selection.
            if (item.getContract() != null) {
                AppContext.getInstance().getFeatures().getFundamentals().addContract(item.getContract());
            }
        }
    }
}
