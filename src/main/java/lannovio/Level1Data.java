package lannovio;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

import jclient.Contract2;

/**
 * Takes a contract dropped anywhere on a deep book window and shows it in the window.
 */
public class Level1Data extends TransferHandler {

    private static final long serialVersionUID = 1L;

    /**
     * A JVM-local flavor: the dropped Contract2 object itself is handed over, so only drags
     * started in this JVM match it.
     */
    static final DataFlavor CONTRACT_FLAVOR = createFlavor();

    private final DeepBookController controller;

    public Level1Data(DeepBookController controller) {
        this.controller = controller;
    }

    private static DataFlavor createFlavor() {
        try {
            return new DataFlavor(DataFlavor.javaJVMLocalObjectMimeType + ";class=" + Contract2.class.getName());
        } catch (ClassNotFoundException e) {
            // Any failure here fails the loading of this class.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean canImport(JComponent component, DataFlavor[] flavors) {
        for (DataFlavor flavor : flavors) {
            // One matching flavor among those offered is enough to accept the drop.
            if (CONTRACT_FLAVOR.equals(flavor)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean importData(JComponent component, Transferable transferable) {
        if (!transferable.isDataFlavorSupported(CONTRACT_FLAVOR)) {
            return false;
        }
        // Null data or any failure to fetch or cast it refuses the drop instead of throwing into
        // Swing.
        try {
            Contract2 contract = (Contract2) transferable.getTransferData(CONTRACT_FLAVOR);
            if (contract == null) {
                return false;
            }
            controller.selectContract(contract);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
