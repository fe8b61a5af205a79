package jcolumn;

import jclient.Contract2;
import jclient.Order;
import jclient.TopView;

/**
 * The row a cell decorator decorates: its contract, its order and the view of the quote.
 */
public interface Row {
    Contract2 getRow();

    /** The order that belongs to the row; null for none. */
    Order getRowContext();

    TopView getTopView();

    /**
     * These are aliases, so overriding getRow or getRowContext changes them too.
     */
    default Contract2 getContract() {
        return getRow();
    }

    default Order getOrder() {
        return getRowContext();
    }

    /** True for a row that only holds the place of a contract still to be entered. */
    default boolean isPlaceholder() {
        // A placeholder is any row with no contract, so getContract is null for it.
        return getRow() == null;
    }

    default boolean hasPosition() {
        // This is false unless an implementing row overrides it.
        return false;
    }
}
