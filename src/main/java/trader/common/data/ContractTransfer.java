package trader.common.data;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

import jclient.Contract2;

/**
 * Contracts dragged or copied inside the application.
 */
public class ContractTransfer implements Transferable {
    /**
     * Its representation class is this transfer, so the transfer data is the whole object, not the
     * array.
     */
    public static final DataFlavor FLAVOR = new DataFlavor(ContractTransfer.class, "Contracts");

    private final Contract2[] contracts;

    public ContractTransfer(Contract2... contracts) {
        // Keeps the array as given, not a copy; no arguments give an empty array.
        this.contracts = contracts;
    }

    public Contract2[] getContracts() {
        // The array held, not a copy.
        return contracts;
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
        // Returns this transfer; receivers read the contracts with getContracts.
        return this;
    }
}
