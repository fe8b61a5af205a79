package trader.common.data;

import javax.swing.JComponent;

import jclient.ColumnRow;
import jclient.Contract2;

import pelbetec.selection.Context;

import jtable.row.AbstractTableRow;

/**
 * Opens a window for the rows, or the contracts, selected in a table; the context of a row tells
 * where the selection comes from.
 */
public abstract class ListFactory {

    /**
     * Opens a window for the rows selected in a table.
     */
    protected abstract void openForRows(JComponent parent, ColumnRow[] rows);

    /**
     * The context tells where the selected contracts come from.
     */
    protected abstract void openForContracts(JComponent parent, Contract2[] contracts, Context context);

    /**
     * Where a row's selection comes from, as passed to openForContracts.
     */
    public abstract Context contextOf(AbstractTableRow row);
}
