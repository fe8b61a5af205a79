/*
 * Moves quote matrix rows from one table to another when a drag ends. onExportStarted records the
 * dragged-from table in a static field that every handler instance shares. exportDone then checks
 * that field and appends the transferred rows to that table's page. Every path through exportDone
 * clears the field, so a later drag never sees a stale table.
 */
package trader.quotematrix;

import java.awt.Window;
import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;

import jclient.AppContext;
import jclient.DragTransferHandler;
import jclient.TableRow;

import pelbetec.selection.Context;

import jutils.StringUtils;

import trader.common.data.RowTransferable;

public class QuoteMatrixDropHandler extends DragTransferHandler {

    /**
     * Keeps track of pending table target
     */
    private static QuoteMatrixTable pendingTable;

    public QuoteMatrixDropHandler(AppContext ctx, Context context) {
        super(ctx, context);
    }

    @Override
    protected void exportDone(JComponent source, Transferable data, int action) {
        super.exportDone(source, data, action);
        QuoteMatrixTable matrix = source instanceof QuoteMatrixTable ? (QuoteMatrixTable)source : null;

        // Only moves between two different quote matrix tables of the same window are handled
        if (!(pendingTable != null
            && matrix != null
            && matrix != pendingTable
            && SwingUtilities.getAncestorOfClass(Window.class, matrix) == SwingUtilities.getAncestorOfClass(Window.class, pendingTable)
            && action == TransferHandler.MOVE
            && data instanceof RowTransferable)) {
            pendingTable = null;
            return;
        }

        // If the source's drop target is no longer active, the move is dropped and nothing is
        // added.
        if (!source.getDropTarget().isActive()) {
            pendingTable = null;
            return;
        }

        // Any failure reading the rows, such as a wrong flavor or a failed cast to TableRow[], is
        // only logged, and the field is still cleared below.
        try {
            TableRow[] items = (TableRow[])data
                .getTransferData(RowTransferable.FLAVOR);
            // The rows are added to the pending target table.
            dropItems(pendingTable, items);

        } catch (Exception ex) {
            StringUtils.logError(ex);
        }
        pendingTable = null;
    }

    @Override
    protected void onExportStarted(JComponent source, TableRow[] data) {
        super.onExportStarted(source, data);

        if (!(source instanceof QuoteMatrixTable)) {
            pendingTable = null;
            return;
        }

        pendingTable = (QuoteMatrixTable)source;
    }

    /**
     * The parameter is the table that receives the rows, not the drag source; each row is appended
     * to its page in array order.
     */
    private void dropItems(QuoteMatrixTable source, TableRow[] items) {
        for (TableRow item : items) {
            source.page().addEntry(item);
        }
    }

}
