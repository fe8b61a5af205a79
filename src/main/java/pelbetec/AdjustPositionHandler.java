package pelbetec;

import java.awt.Component;

import jclient.AppContext;

import pelbetec.selection.SelectionItem;

/** Asks for an adjustment of each selected position that has a contract. */
class AdjustPositionHandler implements PrimarySelectionHandler {

    public void apply(Component source, SelectionItem[] items) {
        // Each item gets its own request, and items without a contract are passed over.
        for (SelectionItem item : items) {
            if (item.getContract() != null) {
                AppContext.getInstance().getAdjustmentsService().requestAdjustment(item.getContract());
            }
        }
    }
}
