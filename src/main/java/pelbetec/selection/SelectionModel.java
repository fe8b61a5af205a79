package pelbetec.selection;

/**
 * The selections a window holds (one per selected row or cell), first selected first.
 */
public interface SelectionModel {
    /**
     * Index 0 is the row or cell selected first; callers can rely on that order.
     */
    Selection[] getSelections();
}
