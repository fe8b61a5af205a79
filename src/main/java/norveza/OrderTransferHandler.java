package norveza;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

/**
 * Takes a symbol dropped on a click trader window's quote table and resolves it as the window's
 * input.
 */
class OrderTransferHandler extends TransferHandler {

    private static final long serialVersionUID = 1L;

    final ClickTraderWindow2 window;

    OrderTransferHandler(ClickTraderWindow2 window) {
        this.window = window;
    }

    @Override
    public boolean canImport(JComponent component, DataFlavor[] flavors) {
        // Any drag offering plain text is accepted here; the text itself is checked only on
        // import.
        for (DataFlavor flavor : flavors) {
            if (DataFlavor.stringFlavor.equals(flavor)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean importData(JComponent component, Transferable t) {
        try {
            String text = (String) t.getTransferData(DataFlavor.stringFlavor);
            // A blank or whitespace-only drop is refused, and nothing is resolved.
            if (text == null || text.trim().length() == 0) {
                return false;
            }
            // The text is trimmed so that spaces or line breaks from the drag source do not reach
            // resolution.
            window.acceptText(text.trim(), null);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
