package pelbetec.selection;

/**
 * A test on a selected item: whether it is a position, or whether it has a contract.
 */
public enum SelectionPredicate {
    POSITION,
    CONTRACT;

    public boolean matches(SelectionItem item) {
        // A missing item passes neither test, so callers need not drop nulls first.
        if (item == null) {
            return false;
        }
        return this == POSITION ? item.isPosition() : item.getContract() != null;
    }
}
