package pelbetec.selection;

/**
 * What a selected item is: an order, a position, or a position that can be adjusted.
 */
public enum SelectionType {
    ORDER,
    /** An order still working; the items of a selection show working orders only. */
    OPEN_ORDER,
    POSITION,
    ADJUSTABLE_POSITION;

    public boolean matches(SelectionItem item) {
        switch (this) {
        case ORDER:
        // OPEN_ORDER tests like ORDER; per its doc, the items of a selection show working orders
        // only.
        case OPEN_ORDER:
            return item.isOrder();
        case POSITION:
            return item.isPosition();
        default:
            // ADJUSTABLE_POSITION: header rows count as POSITION but not here. A null item throws
            // in every case.
            return item.isPosition() && !item.isHeader();
        }
    }
}
