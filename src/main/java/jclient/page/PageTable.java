package jclient.page;

public interface PageTable {

    /** The selection context of the page the table shows. */
    default pelbetec.selection.Context getContext() {
        return pelbetec.selection.Context.UNKNOWN;
    }

    /** The row at the index; null for a table that keeps no rows of its own. */
    default jclient.ColumnRow getRow(int rowIndex) {
        return null;
    }
}
