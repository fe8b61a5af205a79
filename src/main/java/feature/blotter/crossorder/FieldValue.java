package feature.blotter.crossorder;

import pelbetec.selection.SelectionContext;
import pelbetec.selection.SelectionTarget;

/**
 * Follows the selection of the cross order dialog: the dialog is painted again, so its tables
 * show the rows now selected.
 */
class FieldValue implements SelectionTarget {
    private final BlotterCrossOrderDialog owner;

    FieldValue(BlotterCrossOrderDialog owner) {
        this.owner = owner;
    }

    /**
     * Repaints without laying out again; a layout change goes through LayoutChangeHandler.
     */
    @Override
    public void applySelection(SelectionContext selection) {
        owner.repaint();
    }
}
