package feature.blotter.crossorder;

import pelbetec.selection.SelectedItem;
import pelbetec.selection.SelectionContext;
import pelbetec.selection.SelectionTarget;

/**
 * Follows the selection of the cross order dialog: the rows of the orders selected are shown
 * again.
 */
class FieldValue implements SelectionTarget {
    private final BlotterCrossOrderDialog owner;

    FieldValue(BlotterCrossOrderDialog owner) {
        this.owner = owner;
    }

    @Override
    public void applySelection(SelectionContext selection) {
        for (SelectedItem item : selection.getItems()) {
            if (item.getOrder() != null) {
                owner.refreshOrder(item.getOrder());
            }
        }
    }
}
