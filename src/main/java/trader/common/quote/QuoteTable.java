package trader.common.quote;

import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * A table of quotes; the cache holds the contracts of its rows.
 */
public class QuoteTable extends JTable {
    private final QuoteCache quoteCache = new QuoteCache();
    /**
     * The background before going pink, kept so the table can return to it.
     */
    private java.awt.Color plainBackground;

    public QuoteTable() {
    }

    public QuoteTable(TableModel model) {
        super(model);
    }

    /** Shows the table on a pink background, or on its own one again. */
    public void goPink(boolean pink) {
        plainBackground = trader.common.PinkBackground.apply(this, pink, plainBackground);
    }

    /** The height in pixels that shows the given number of rows under the header. */
    public int computeSize(int rows) {
        int header = getTableHeader() != null ? getTableHeader().getPreferredSize().height : 0;
        // A negative count counts as zero. For example, a 20 pixel header and 16 pixel rows give
        // 20 + 3 * 16 = 68 for three rows.
        return header + Math.max(0, rows) * getRowHeight();
    }

    private javax.swing.table.TableCellEditor symbolEditor;
    private boolean editingEnabled = true;

    /** The editor a symbol is typed or chosen in: a combo box in a cell editor. */
    public synchronized javax.swing.table.TableCellEditor getSymbolEditor() {
        // Made on first use and reused afterwards; the method is synchronized so two threads do
        // not each make one.
        if (symbolEditor == null) {
            javax.swing.JComboBox box = new javax.swing.JComboBox();
            box.setEditable(true);
            symbolEditor = new javax.swing.DefaultCellEditor(box);
        }
        return symbolEditor;
    }

    /** Stops the cells from being edited, cancelling an edit in progress. */
    public void disableEditing() {
        editingEnabled = false;
        // Cancelled rather than stopped, so the half-typed value is dropped instead of stored.
        if (isEditing() && getCellEditor() != null) {
            getCellEditor().cancelCellEditing();
        }
    }

    public void enableEditing() {
        editingEnabled = true;
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        // The model's own editability still applies, and disabling overrides it.
        return editingEnabled && super.isCellEditable(row, column);
    }

    public QuoteCache getQuoteCache() {
        return quoteCache;
    }

    /** The component that shows the quotes: the table itself. */
    public QuoteTable getQuoteGrid() {
        return this;
    }

    /** Flags the data check as failed while a cell of the table is being edited. */
    public void runDataCheck() {
        if (isEditing()) {
            jtable.basic.TableFlags.dataChecked = true;
        }
    }

    private int topDataPriority;

    /** The data priority of the table's top rows; the table is drawn again with it. */
    public void propagateTopDataPrio(int priority) {
        this.topDataPriority = priority;
        repaint();
    }

    public int getTopDataPriority() {
        return topDataPriority;
    }

    private jclient.popup.PopupAdapter layoutPopup;

    /** The menu of the table's column layout, shown on the header's popup gesture; made once. */
    public synchronized obtator.trader.common.ConditionComponent layoutPopupAdapter() {
        if (layoutPopup == null) {
            layoutPopup = new jclient.popup.PopupAdapter();
            // Attached to the header when there is one, otherwise to the table itself. This
            // happens only once, since the adapter is made only once.
            layoutPopup.attach(getTableHeader() != null ? getTableHeader() : this, null);
        }
        return layoutPopup;
    }
}
