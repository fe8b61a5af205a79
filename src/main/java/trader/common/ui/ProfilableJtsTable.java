package trader.common.ui;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import belvalio.IContentProvider;

import jtable.basic.ColumnedTableModel;
import jtable.basic.ContractListener;
import jtable.basic.TableViewListener;

/**
 * A table of a window whose layout is kept with the window's content under a title. The columns
 * come from the given column model (or from the table model), and a profile of column widths
 * (an int array) sets their first widths; any other profile only names the stored settings. In a
 * TableScrollPane the view can be locked at a vertical position while rows come and go.
 */
public class ProfilableJtsTable extends JTable implements ContractListener {
    private final IContentProvider contentProvider;
    private final String title;
    private final Object profile;
    /**
     * Both press and release are checked because platforms report the popup trigger on one or the
     * other.
     */
    private final MouseAdapter popupListener = new MouseAdapter() {
        @Override
        public void mousePressed(MouseEvent e) {
            popup(e);
        }

        @Override
        public void mouseReleased(MouseEvent e) {
            popup(e);
        }
    };
    /**
     * Copy-on-write, so a listener may add or remove itself during viewChanged without a
     * ConcurrentModificationException.
     */
    private final java.util.List<TableViewListener> viewListeners = new java.util.concurrent.CopyOnWriteArrayList<>();
    private boolean fitColumns;
    private Point lockedViewPosition;
    private boolean scrolling;

    public ProfilableJtsTable(TableModel model, Object columns, IContentProvider contentProvider,
            String title, Object profile) {
        super(model);
        this.contentProvider = contentProvider;
        this.title = title;
        this.profile = profile;
        // super(model) already built columns from the model; turning auto-creation off first keeps
        // a later structure change from replacing the given columns.
        if (columns instanceof TableColumnModel) {
            setAutoCreateColumnsFromModel(false);
            setColumnModel((TableColumnModel) columns);
        }
        // Widths go by column index; extras past the column count are ignored. {80, 120} on four
        // columns sets only the first two.
        if (profile instanceof int[]) {
            int[] widths = (int[]) profile;
            TableColumnModel cm = getColumnModel();
            for (int i = 0; i < widths.length && i < cm.getColumnCount(); i++) {
                cm.getColumn(i).setPreferredWidth(widths[i]);
            }
        }
        addMouseListener(popupListener);
    }

    private void popup(MouseEvent e) {
        if (e.isPopupTrigger()) {
            onPopupTrigger(e);
        }
    }

    /** Called for a popup-menu mouse event on the table; shows nothing by default. */
    protected void onPopupTrigger(MouseEvent e) {
    }

    public IContentProvider getContentProvider() {
        return contentProvider;
    }

    public String getTitle() {
        return title;
    }

    /** The column widths, style or key that the table's settings are kept under. */
    public Object getProfile() {
        return profile;
    }

    /** The header of the table; subclasses may give their own. */
    protected JTableHeader createTableHeader() {
        // Built on the table's current column model.
        return new JTableHeader(columnModel);
    }

    @Override
    protected JTableHeader createDefaultTableHeader() {
        return createTableHeader();
    }

    public boolean isFitColumns() {
        return fitColumns;
    }

    /** When set, the columns are sized to their content now and whenever the data changes. */
    public void setFitColumns(boolean fit) {
        this.fitColumns = fit;
        if (fit) {
            fitColumns();
        }
    }

    @Override
    public void tableChanged(javax.swing.event.TableModelEvent e) {
        super.tableChanged(e);
        if (fitColumns) {
            fitColumns();
        }
        // The null check is needed: JTable's constructor calls tableChanged through setModel
        // before the field initializers have run.
        if (viewListeners != null) {
            for (TableViewListener l : viewListeners) {
                l.viewChanged();
            }
        }
    }

    /** Sizes each column to the widest of its header and cells. */
    public void fitColumns() {
        resizeColumns(adjustMaxWidth(), true);
    }

    /**
     * Sizes each column to the widest of its cells, and of its header when withHeaders is set;
     * capWidths also caps each column at that width.
     */
    public void resizeColumns(boolean capWidths, boolean withHeaders) {
        TableColumnModel cm = getColumnModel();
        for (int c = 0; c < cm.getColumnCount(); c++) {
            TableColumn column = cm.getColumn(c);
            // Starts from the header width, or from the column's minimum when headers are ignored.
            int width = withHeaders ? headerWidth(column) : column.getMinWidth();
            // Renders every cell of every column: rows × columns renderer calls on each data
            // change while fitting is on.
            for (int r = 0; r < getRowCount(); r++) {
                TableCellRenderer renderer = getCellRenderer(r, c);
                Component comp = prepareRenderer(renderer, r, c);
                // The intercell spacing is added so the content is not clipped by the grid gap.
                width = Math.max(width, comp.getPreferredSize().width + getIntercellSpacing().width);
            }
            column.setPreferredWidth(width);
            if (capWidths) {
                // The cap never falls below the column's minimum width.
                column.setMaxWidth(Math.max(width, column.getMinWidth()));
            }
        }
    }

    private int headerWidth(TableColumn column) {
        TableCellRenderer renderer = column.getHeaderRenderer();
        // Falls back to the header's default renderer; with neither renderer the minimum width is
        // used.
        if (renderer == null && getTableHeader() != null) {
            renderer = getTableHeader().getDefaultRenderer();
        }
        if (renderer == null) {
            return column.getMinWidth();
        }
        // Row -1 is the header row; the header is rendered unselected and without focus.
        Component comp = renderer.getTableCellRendererComponent(this, column.getHeaderValue(), false, false, -1, 0);
        return comp.getPreferredSize().width;
    }

    /** Whether fitColumns also caps each column at its fitted width. */
    protected boolean adjustMaxWidth() {
        return false;
    }

    @Override
    public Component getViewComponent() {
        return this;
    }

    @Override
    public void addViewListener(TableViewListener listener) {
        viewListeners.add(listener);
    }

    @Override
    public void removeViewListener(TableViewListener listener) {
        viewListeners.remove(listener);
    }

    /** Keeps the view at the vertical position y. */
    @Override
    public void lockView(int y) {
        // x is always 0; only the vertical position is kept.
        lockedViewPosition = new Point(0, y);
    }

    @Override
    public void unlockView() {
        lockedViewPosition = null;
    }

    @Override
    public boolean isViewLocked() {
        return lockedViewPosition != null;
    }

    @Override
    public Point getLockedViewPosition() {
        return lockedViewPosition;
    }

    public boolean isScrolling() {
        return scrolling;
    }

    @Override
    public void setScrolling(boolean scrolling) {
        this.scrolling = scrolling;
    }

    /** The model of the table when it is a columned table model, else null. */
    public ColumnedTableModel getJtsModel() {
        return getModel() instanceof ColumnedTableModel ? (ColumnedTableModel) getModel() : null;
    }

    /** The value that stands for the row: that of its first column. */
    protected Object getRowValue(int row) {
        // Maps the view row to the model row, so the value is correct while the table is sorted or
        // filtered.
        return getModel().getValueAt(convertRowIndexToModel(row), 0);
    }

    /** The number of pixels a scroll step moves. */
    @Override
    public int getPreferredScrollIncrement() {
        // One row height per scroll step.
        return getRowHeight();
    }

    /** Stops listening for mouse events; the table is not used afterwards. */
    public void destroy() {
        removeMouseListener(popupListener);
        // After this, view listeners are no longer told of data changes.
        viewListeners.clear();
    }
}
