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

    /** Adds the row at the end of the page; a table that keeps no rows of its own ignores it. */
    default void addEntry(jclient.TableRow row) {
    }

    /** The account the page shows: the session's current account, unless a page shows another. */
    default jalrotor.AccountState getAccountState() {
        return new jalrotor.AccountState(jclient.AppContext.getInstance().getCurrentAccount());
    }
}
