package pelbetec.selection;

import jclient.ColumnRow;

/**
 * Says which of the selected rows a selection is made of.
 */
public interface SelectionFilter {

    /**
     * When this returns true, the row is part of the selection.
     */
    boolean accept(ColumnRow row);
}
