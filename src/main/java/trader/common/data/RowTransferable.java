package trader.common.data;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

import jclient.TableRow;

/**
 * Table rows dragged from one table to another.
 */
public class RowTransferable implements Transferable {
    /**
     * The representation class is TableRow[], so receivers cast the transfer data to that array.
     */
    public static final DataFlavor FLAVOR = new DataFlavor(TableRow[].class, "Table rows");

    private final TableRow[] rows;

    public RowTransferable(TableRow[] rows) {
        // Keeps the array as given; receivers get this same array.
        this.rows = rows;
    }

    @Override
    public DataFlavor[] getTransferDataFlavors() {
        return new DataFlavor[] {FLAVOR};
    }

    @Override
    public boolean isDataFlavorSupported(DataFlavor flavor) {
        return FLAVOR.equals(flavor);
    }

    @Override
    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
        if (!isDataFlavorSupported(flavor)) {
            throw new UnsupportedFlavorException(flavor);
        }
        // Returns the rows array itself, matching FLAVOR's representation class.
        return rows;
    }
}
