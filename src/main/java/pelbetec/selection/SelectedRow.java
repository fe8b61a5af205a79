package pelbetec.selection;

import jclient.Contract2;

/**
 * A selected row of a table, with the contract it shows.
 */
public class SelectedRow {
    private final SelectionItem item;

    public SelectedRow(SelectionItem item) {
        this.item = item;
    }

    /** The rows of the items, in order. */
    public static SelectedRow[] of(SelectionItem[] items) {
        // A null array gives no rows. A null element gives a row whose item and contract are null.
        SelectedRow[] rows = new SelectedRow[items != null ? items.length : 0];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = new SelectedRow(items[i]);
        }
        return rows;
    }

    public SelectionItem getItem() {
        return item;
    }

    /** The contract of the row; null for a row without one. */
    public Contract2 getContract() {
        return item != null ? item.getContract() : null;
    }

    /** True when the row is of the kind: a pre-borrow row is one selected on a lending quote. */
    public boolean isOfKind(RowKind kind) {
        // Only PRE_BORROW can ever be true; every other kind gives false.
        return kind == RowKind.PRE_BORROW && item != null && item.getSlbQuote() != null;
    }

    /** True when the row's contract can be traded. */
    public boolean isTradable() {
        Contract2 contract = getContract();
        // The short circuit means isTradable is asked only of a contract that isEmpty rejects.
        return !Contract2.isEmpty(contract) && contract.isTradable();
    }
}
