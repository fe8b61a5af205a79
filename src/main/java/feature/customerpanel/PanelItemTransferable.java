package feature.customerpanel;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

/**
 * A customer panel component being dragged to another place of the panel.
 */
public class PanelItemTransferable implements Transferable {

    /** The flavor of a panel component moved inside the application. */
    public static final DataFlavor FLAVOR = new DataFlavor(PanelItemTransferable.class, "Customer panel item");

    private final TradeWindow source;

    /**
     * Holds the component itself, so the transfer is only meaningful within this application.
     */
    public PanelItemTransferable(TradeWindow source) {
        this.source = source;
    }

    /** The component being moved. */
    public TradeWindow getSource() {
        return source;
    }

    @Override
    public DataFlavor[] getTransferDataFlavors() {
        return new DataFlavor[] { FLAVOR };
    }

    @Override
    public boolean isDataFlavorSupported(DataFlavor flavor) {
        return FLAVOR.equals(flavor);
    }

    @Override
    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
        // Any other flavor throws, as the Transferable contract requires.
        if (!isDataFlavorSupported(flavor)) {
            throw new UnsupportedFlavorException(flavor);
        }
        // Returns the transferable itself, not the component; receivers call getSource on it.
        return this;
    }
}
