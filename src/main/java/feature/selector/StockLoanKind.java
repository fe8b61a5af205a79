package feature.selector;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractListModel;

import jcolumn.Columns;
import jcolumn.Layout;
import jcolumn.quotedetails.QuoteDetailColumn;

import veldaren.table.sparse.SparseTableModel.SparseTableLayoutStyle;

/**
 * The items of a column check list: one per column offered, checked when the layout shows the
 * column.
 */
public class StockLoanKind extends AbstractListModel {
    private final SparseTableLayoutStyle style;
    private final Layout layout;
    private final List<ColumnItem> items = new ArrayList<ColumnItem>();

    public StockLoanKind(SparseTableLayoutStyle style, Layout layout) {
        this.style = style;
        this.layout = layout;
    }

    /** Lists the column, checked when the layout shows it. */
    public void addColumn(QuoteDetailColumn column) {
        // Without a layout every column is listed unchecked; the style picks which column set of
        // the layout counts.
        Columns shown = layout == null ? null : style.columns(layout);
        items.add(new ColumnItem(column.getId(), column.getHeaderText(), shown != null && shown.contains(column.getId())));
        // Fired for the one new row at the end; the third column added fires the interval 2 to 2.
        fireIntervalAdded(this, items.size() - 1, items.size() - 1);
    }

    public int getSize() {
        return items.size();
    }

    public Object getElementAt(int index) {
        return items.get(index);
    }

    /** Tells the list that the item's check changed. */
    public void itemChanged(int index) {
        // Only tells the list to repaint the row; the caller changes the item's check itself.
        fireContentsChanged(this, index, index);
    }
}
