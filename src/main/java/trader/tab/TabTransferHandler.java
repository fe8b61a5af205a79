package trader.tab;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

/**
 * Moves tabs between trade windows by drag and drop: a tab dragged from its window's tab strip
 * carries the window's selected page, and a drop on another window's tabs moves the page there.
 */
public class TabTransferHandler extends TransferHandler {

    /**
     * The javaJVMLocalObjectMimeType flavor hands over the TabItem object itself rather than a
     * serialized copy, so drops only work between windows of the same running application.
     */
    static final DataFlavor TAB_FLAVOR =
            new DataFlavor(DataFlavor.javaJVMLocalObjectMimeType + ";class=trader.tab.TabItem", "Tab");

    private final TradeWindow window;

    public TabTransferHandler(TradeWindow window) {
        this.window = window;
    }

    @Override
    public int getSourceActions(JComponent c) {
        // Only MOVE is offered, so a dragged page always leaves its old window and is never
        // copied.
        return MOVE;
    }

    @Override
    protected Transferable createTransferable(JComponent c) {
        final TabItem item = window.getSelectedTab();
        // With no selected page there is nothing to drag, and returning null means no transfer
        // starts.
        if (item == null) {
            return null;
        }
        return new Transferable() {
            public DataFlavor[] getTransferDataFlavors() {
                return new DataFlavor[] {TAB_FLAVOR};
            }

            public boolean isDataFlavorSupported(DataFlavor flavor) {
                return TAB_FLAVOR.equals(flavor);
            }

            public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
                if (!isDataFlavorSupported(flavor)) {
                    throw new UnsupportedFlavorException(flavor);
                }
                return item;
            }
        };
    }

    @Override
    public boolean canImport(TransferSupport support) {
        return support.isDataFlavorSupported(TAB_FLAVOR);
    }

    /** Takes the page out of the window that holds it and adds it here, selected. */
    @Override
    public boolean importData(TransferSupport support) {
        if (!canImport(support)) {
            return false;
        }
        TabItem item;
        try {
            item = (TabItem) support.getTransferable().getTransferData(TAB_FLAVOR);
        } catch (Exception e) {
            return false;
        }
        TradeWindow source = item.getFrame();
        // Dropping a page back on its own window does nothing and reports the drop as not
        // imported.
        if (source == window) {
            return false;
        }
        // The old window drops the page from its list and tab pane before this window adds it. A
        // page with no frame is simply added.
        if (source != null) {
            source.removeTab(item);
        }
        window.addTab(item);
        return true;
    }
}
