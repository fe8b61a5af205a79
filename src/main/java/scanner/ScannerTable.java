package scanner;

import javax.swing.table.TableModel;

import jclient.ClientControl;
import jclient.CustomTable;
import jclient.InstrumentPopupMenu;

import pelbetec.selection.Context;
import pelbetec.selection.Copyable;
import pelbetec.selection.SelectionProvider;

/**
 * The table that shows the rows a scan returned; its cells can be copied, and its instrument rows
 * have a context menu.
 */
public class ScannerTable extends CustomTable implements Copyable {
    private static final long serialVersionUID = 1L;

    /** The client control the table's scanner settings come from; null when none was given. */
    protected final ClientControl m_control;
    private InstrumentPopupMenu popup;

    public ScannerTable(ScannerTableModel model) {
        super(model);
        // Made from a table model alone, the table has no client control.
        m_control = null;
    }

    /** A table of the scanner model's results, when the model is a table model. */
    public ScannerTable(ClientControl control, ScannerModel model) {
        super(control);
        m_control = control;
        // A model that is not a TableModel is not installed.
        if (model instanceof TableModel) {
            setModel((TableModel) model);
        }
    }

    /** The context menu of the table's instrument rows; made on first use. */
    protected InstrumentPopupMenu scannerPopup() {
        // Made on first use and reused after.
        if (popup == null) {
            popup = new InstrumentPopupMenu(hotkeyMgr(), new SelectionProvider(null, Context.UNKNOWN, this));
        }
        return popup;
    }

    @Override
    public void destroy() {
        super.destroy();
        // Cleared after destroying, so a second destroy skips it and a later scannerPopup makes a
        // new one.
        if (popup != null) {
            popup.destroy();
            popup = null;
        }
    }
}
