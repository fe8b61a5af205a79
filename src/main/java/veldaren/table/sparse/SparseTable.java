/*
 * Shows a table in which each row can have its own list of cells, each cell being a Column. When
 * the model is an OrderSource, hit tests, editors and renderers are resolved per row through the
 * source's cells. A cell's x position is the sum of earlier cells' widths plus the column margin
 * and per-row gap and margin lists. Layout after a resize goes through resizeTask: getResizeTask
 * marks a layout pending and the task clears the mark. updateSize, updateRows and the task use the
 * shared column resizer and do nothing after dispose. Most other properties are plain stored
 * values that change nothing here by themselves.
 */
package veldaren.table.sparse;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Window;

import javax.swing.JTable;

import jcolumn.Column;

/**
 * The table that shows a sparse table model. It remembers the window and sizes it was last laid
 * out for, so a resize of an ancestor lays it out again only when something changed.
 */
public class SparseTable extends JTable {
    private static final long serialVersionUID = 1L;

    /** When set, the sparse classes skip their null checks. */
    public static boolean skipChecks;

    /** Guard flag of the aggregate cell layout; off by default. */
    public static boolean legacyFlag;

    /**
     * Stored and returned only; this class never compares them itself.
     */
    private Window lastWindow;
    private Dimension lastWindowSize;
    private Dimension lastViewportSize;
    private boolean layoutPending;

    /** Lays the table out again for its new size; an auto-resizing table fits its columns first. */
    private final Runnable resizeTask = new Runnable() {
        public void run() {
            // Cleared before the work, so a getResizeTask call made during the run marks a new
            // pending layout rather than being lost.
            layoutPending = false;
            // After dispose the columns are no longer fitted, but the table is still revalidated
            // and repainted.
            if (autoResize && !disposed) {
                resizer.fitColumns();
            }
            revalidate();
            repaint();
        }
    };

    /**
     * Created in field initializers, which run only after the JTable constructor has returned, so
     * these fields are still null while that constructor runs.
     */
    private final SparseColumnResizer resizer = new SparseColumnResizer(this);
    private final AncestorResizeListener ancestorListener = new AncestorResizeListener(this);
    private final HotkeyDispatcher hotkeyDispatcher = new HotkeyDispatcher(this);

    /** A table over the sparse model; it is painted cell by cell, each row with its own cells. */
    public SparseTable(OrderSource model) {
        super(model);
        setUI(new SparseTableUI());
        // Swing does not stretch the columns; their widths come only from the resizer.
        setAutoResizeMode(AUTO_RESIZE_OFF);
        // Hears when an ancestor moves or is resized; dispose removes this listener.
        addHierarchyBoundsListener(ancestorListener);
    }

    /** A look and feel change keeps the sparse painting. */
    @Override
    public void updateUI() {
        // The JTable constructor calls updateUI before any UI of this type exists, so it gets the
        // look-and-feel UI first and the constructor then replaces it. Later look-and-feel changes
        // keep the sparse UI.
        if (getUI() instanceof SparseTableUI) {
            setUI(new SparseTableUI());
        } else {
            super.updateUI();
        }
    }

    /** The model as the sparse table sees it: the order source's sparse model, or the table's own. */
    public SparseTableModelBase getSparseModel() {
        OrderSource source = getOrderSource();
        if (source != null) {
            // An order source's own sparse model takes precedence over the table's model.
            return source.getSparseModel();
        }
        return getModel() instanceof SparseTableModelBase ? (SparseTableModelBase) getModel() : null;
    }

    /** The column of the model under the point, or null outside the columns. */
    public Column columnAt(Point point) {
        // Over a row of an order table, the point is resolved through that row's cells. Otherwise
        // the view column is mapped to the model and looked up in the model's column list.
        if (getOrderSource() != null && rowAtPoint(point) >= 0) {
            return getColumnAt(point);
        }
        int view = columnAtPoint(point);
        SparseTableModelBase model = getSparseModel();
        if (view < 0 || model == null) {
            return null;
        }
        int index = convertColumnIndexToModel(view);
        // An index outside the model's column list, or an entry that is not a Column, gives null.
        Object column = index >= 0 && index < model.getColumns().size() ? model.getColumns().get(index) : null;
        return column instanceof Column ? (Column) column : null;
    }

    /** A point of an order table lands on the sparse cell under it, so a click edits that cell. */
    @Override
    public int columnAtPoint(Point point) {
        int row = rowAtPoint(point);
        // JTable's own hit testing for selection and editing goes through here, so on order tables
        // it receives the cell index within the row, or -1 past the last cell.
        return getOrderSource() == null || row < 0 ? super.columnAtPoint(point) : columnIndexAt(row, point.x);
    }

    /** An order table's cell is edited with its column's editor, on the row the table shows. */
    @Override
    public javax.swing.table.TableCellEditor getCellEditor(int row, int column) {
        OrderSource source = getOrderSource();
        // No source, no cell column, or a column that offers no editor falls back to JTable's
        // default editor for the cell.
        Column cell = source == null ? null : source.getCellColumn(row, column);
        javax.swing.table.TableCellEditor editor = cell == null ? null : cell.getCellEditor(null, source.getData());
        return editor != null ? editor : super.getCellEditor(row, column);
    }

    /** The editor of an order table's cell starts from the value its column shows, selected. */
    @Override
    public java.awt.Component prepareEditor(javax.swing.table.TableCellEditor editor, int row, int column) {
        // The superclass call runs first to set up the editor component; its text is then replaced
        // by the value the cell's column shows.
        java.awt.Component comp = super.prepareEditor(editor, row, column);
        OrderSource source = getOrderSource();
        Column cell = source == null ? null : source.getCellColumn(row, column);
        if (cell != null && source.getData() != null && comp instanceof javax.swing.text.JTextComponent) {
            // A null value shows as empty text rather than "null".
            Object value = cell.getValue(source.getSparseModel().getData());
            ((javax.swing.text.JTextComponent) comp).setText(value == null ? "" : String.valueOf(value));
            // selected once the click that started the edit has reached it, so that what is typed replaces it;
            // a key that started the edit goes to the editor next and replaces it at once
            if (java.awt.EventQueue.getCurrentEvent() instanceof java.awt.event.KeyEvent) {
                ((javax.swing.text.JTextComponent) comp).selectAll();
            } else {
                javax.swing.SwingUtilities.invokeLater(((javax.swing.text.JTextComponent) comp)::selectAll);
            }
        }
        return comp;
    }

    public Window getLastWindow() {
        return lastWindow;
    }

    public void setLastWindow(Window lastWindow) {
        this.lastWindow = lastWindow;
    }

    public Dimension getLastWindowSize() {
        return lastWindowSize;
    }

    public void setLastWindowSize(Dimension lastWindowSize) {
        this.lastWindowSize = lastWindowSize;
    }

    public Dimension getLastViewportSize() {
        return lastViewportSize;
    }

    public void setLastViewportSize(Dimension lastViewportSize) {
        this.lastViewportSize = lastViewportSize;
    }

    private boolean selectionEnabled = true;

    /** Whether selected rows are painted in the selection colours; true unless turned off. */
    public boolean isSelectionEnabled() {
        return selectionEnabled;
    }

    public void setSelectionEnabled(boolean selectionEnabled) {
        this.selectionEnabled = selectionEnabled;
    }

    /** True while a layout for a new size is scheduled and not yet done. */
    public boolean isLayoutPending() {
        return layoutPending;
    }

    /** The task that lays the table out for a new size; scheduling it marks a layout pending. */
    public Runnable getResizeTask() {
        // Calling this has a side effect: the pending mark stays set until the returned task
        // actually runs, so the caller must schedule it.
        layoutPending = true;
        return resizeTask;
    }

    /** The model as an order source, or null when it is another kind of model. */
    public OrderSource getOrderSource() {
        return getModel() instanceof OrderSource ? (OrderSource) getModel() : null;
    }

    /**
     * Display options that are only stored; setting one neither repaints nor lays out the table.
     */
    private boolean multiRow;
    private boolean compact;
    private boolean fillWidth;
    private boolean focusPainted = true;
    private boolean overflowMarkerHidden;
    private int fixedRowHeight;
    private int maxGap = -1;
    private java.awt.Insets viewportInsets;
    /**
     * The outer list is indexed by row and each inner list by cell. The getters return these live
     * lists, and resetRows clears both.
     */
    private final java.util.List<java.util.List<Integer>> rowGaps = new java.util.ArrayList<>();
    private final java.util.List<java.util.List<Integer>> rowMargins = new java.util.ArrayList<>();

    /** Whether the columns wrap over several rows when they do not fit in one. */
    public boolean isMultiRow() {
        return multiRow;
    }

    public void setMultiRow(boolean multiRow) {
        this.multiRow = multiRow;
    }

    /** Whether the table is shown compact, with narrower measures. */
    public boolean isCompact() {
        return compact;
    }

    public void setCompact(boolean compact) {
        this.compact = compact;
    }

    /** Whether the spare width of each row is spread over the gaps between its cells. */
    public boolean isFillWidth() {
        return fillWidth;
    }

    public void setFillWidth(boolean fillWidth) {
        this.fillWidth = fillWidth;
    }

    /** Whether a border is painted around the focused cell. */
    public boolean isFocusPainted() {
        return focusPainted;
    }

    public void setFocusPainted(boolean focusPainted) {
        this.focusPainted = focusPainted;
    }

    /** Whether the "..." marker of cells running past the right edge is left out. */
    public boolean isOverflowMarkerHidden() {
        return overflowMarkerHidden;
    }

    public void setOverflowMarkerHidden(boolean overflowMarkerHidden) {
        this.overflowMarkerHidden = overflowMarkerHidden;
    }

    /** The row height set for the table; 0 when rows take the height of their cells. */
    public int getFixedRowHeight() {
        return fixedRowHeight;
    }

    public void setFixedRowHeight(int fixedRowHeight) {
        this.fixedRowHeight = fixedRowHeight;
    }

    /** The widest gap spread between two cells; -1 for no limit. */
    public int getMaxGap() {
        return maxGap;
    }

    public void setMaxGap(int maxGap) {
        this.maxGap = maxGap;
    }

    /** The insets of the view around the table; null for none. */
    public java.awt.Insets getViewportInsets() {
        return viewportInsets;
    }

    public void setViewportInsets(java.awt.Insets viewportInsets) {
        this.viewportInsets = viewportInsets;
    }

    /** The gap after each cell, per row, as the resizer spread them. */
    public java.util.List<java.util.List<Integer>> getRowGaps() {
        return rowGaps;
    }

    /** The margin after each cell, per row, that lines it up with the widest cell above or below. */
    public java.util.List<java.util.List<Integer>> getRowMargins() {
        return rowMargins;
    }

    private static int valueAt(java.util.List<java.util.List<Integer>> lists, int row, int cell) {
        // A missing row, a missing cell or a null entry counts as 0, so empty lists put every cell
        // at offset 0.
        if (row < 0 || row >= lists.size()) {
            return 0;
        }
        java.util.List<Integer> list = lists.get(row);
        return cell >= 0 && cell < list.size() && list.get(cell) != null ? list.get(cell).intValue() : 0;
    }

    /** The space after the cell of the row beyond the column margin: its gap and margin. */
    public int getCellGap(int row, int cell) {
        // A gap of 4 plus a margin of 2 leaves 6 pixels after the cell.
        return valueAt(rowGaps, row, cell) + valueAt(rowMargins, row, cell);
    }

    /** How far the cell of the row is moved right by the gaps before it. */
    public int getCellOffset(int row, int cell) {
        int offset = 0;
        // Cell 0 is at offset 0. With gaps of 3 and 5 after cells 0 and 1, cell 2 is at offset 8.
        for (int i = 0; i < cell; i++) {
            offset += getCellGap(row, i);
        }
        return offset;
    }

    /** The cell of the row under the x position; -1 past the last cell or without cells. */
    public int columnIndexAt(int row, int x) {
        OrderSource source = getOrderSource();
        if (source == null) {
            return -1;
        }
        // Every cell is as wide as its column plus the table's column margin.
        int margin = getColumnModel().getColumnMargin();
        int left = getCellOffset(row, 0);
        for (int cell = 0, count = source.getCellCount(row); cell < count; cell++) {
            Column column = source.getCellColumn(row, cell);
            // A null column counts as zero width. With widths 50 and 80, margin 1 and gaps 4 and
            // 0, cell 0 covers x 0 to 54 and cell 1 covers x 55 to 135, so x 60 hits cell 1.
            int right = left + (column == null ? 0 : column.getWidth()) + margin + getCellGap(row, cell);
            // The left edge is inclusive and the right edge exclusive, so an x on a boundary
            // belongs to the next cell.
            if (x >= left && x < right) {
                return cell;
            }
            left = right;
        }
        return -1;
    }

    /** The column of the cell under the point; null outside the cells. */
    public Column getColumnAt(Point point) {
        OrderSource source = getOrderSource();
        int row = rowAtPoint(point);
        if (source == null || row < 0) {
            return null;
        }
        int cell = columnIndexAt(row, point.x);
        // Returns null both beyond the last cell and when the row has a null column at that index.
        return cell < 0 ? null : source.getCellColumn(row, cell);
    }

    /**
     * Of these fields, only autoResize (read by resizeTask), autoFit (read by resetRows) and
     * disposed are used here; the rest are stored for callers.
     */
    private boolean autoResize = true;
    private boolean autoFit;
    private boolean showHeader = true;
    private boolean initialized;
    private boolean disposed;
    private int minRowHeight;
    private java.awt.Insets cellInsets;
    private Object theme;
    private Object quote;

    /** Whether the columns are fitted again when an ancestor of the table is resized. */
    public boolean isAutoResize() {
        return autoResize;
    }

    public void setAutoResize(boolean autoResize) {
        this.autoResize = autoResize;
    }

    /** Whether the table sizes itself to its content whenever its rows are reset. */
    public boolean isAutoFit() {
        return autoFit;
    }

    public void setAutoFit(boolean autoFit) {
        this.autoFit = autoFit;
    }

    /** A table without a header is not scrolled: it is shown at its full size. */
    public boolean isScrollable() {
        // The same flag as isShowHeader.
        return showHeader;
    }

    public boolean isShowHeader() {
        return showHeader;
    }

    /** Shows or hides the header of the columns; a hidden header leaves the table unscrolled. */
    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
        if (!showHeader) {
            // Setting it back to true only sets the flag; it does not restore the header that was
            // removed.
            setTableHeader(null);
        }
    }

    /** Shows or hides the lines between the cells. */
    public void setShowGridLines(boolean show) {
        setShowGrid(show);
        // A one-pixel spacing leaves room for the grid lines; without lines the spacing is zero,
        // so no empty gaps remain.
        setIntercellSpacing(show ? new java.awt.Dimension(1, 1) : new java.awt.Dimension(0, 0));
    }

    /** The fixed height of the cells; the rows take it unless absolute heights are off. */
    public void setCellHeight(int height) {
        setFixedRowHeight(height);
    }

    public int getMinRowHeight() {
        return minRowHeight;
    }

    /** The smallest height a row is given when the rows are sized to their cells. */
    public void setMinRowHeight(int minRowHeight) {
        this.minRowHeight = minRowHeight;
    }

    /** The insets of the content inside each cell; null for none. */
    public java.awt.Insets getCellInsets() {
        return cellInsets;
    }

    public void setCellInsets(java.awt.Insets cellInsets) {
        this.cellInsets = cellInsets;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /** Marks the table set up; the columns are first fitted once it is. */
    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
        if (initialized) {
            // Setting it true sizes the table at once; setting it false only clears the flag.
            updateSize();
        }
    }

    /** The look the table is painted in. */
    public Object getTheme() {
        return theme;
    }

    public void setTheme(Object theme) {
        this.theme = theme;
        // Repainted so the new value shows at once; setQuote does the same.
        repaint();
    }

    /** The quote whose prices the cells show. */
    public Object getQuote() {
        return quote;
    }

    public void setQuote(Object quote) {
        this.quote = quote;
        repaint();
    }

    /** Sizes the table to its content: all columns in one row, as tall as the tallest cell. */
    public void updateSize() {
        // After dispose, this and updateRows do nothing, so late calls cannot resize a discarded
        // table.
        if (disposed) {
            return;
        }
        resizer.updateTableSize();
        revalidate();
        repaint();
    }

    /** Fits the columns into the width the table has, wrapping them over rows where needed. */
    public void updateRows() {
        if (disposed) {
            return;
        }
        resizer.fitColumns();
        revalidate();
        repaint();
    }

    /** Sizes the rows again; a row is never lower than the minimum row height. */
    public void updateRowHeights() {
        updateRows();
        // Runs after the columns are fitted, so it sees the row heights from that pass. Taller
        // rows are kept, and a minimum of 0 changes nothing.
        for (int row = 0; row < getRowCount(); row++) {
            if (getRowHeight(row) < minRowHeight) {
                setRowHeight(row, minRowHeight);
            }
        }
    }

    /** The table columns are built again from the model's cells. */
    public void rebuildColumns() {
        // JTable discards the current table columns and creates new ones from the model, so widths
        // set on the old columns are lost.
        createDefaultColumnsFromModel();
    }

    /** Builds the column header again for the current columns. */
    public void initHeaders() {
        rebuildColumns();
        // The header may have been removed by setShowHeader(false).
        if (getTableHeader() != null) {
            getTableHeader().resizeAndRepaint();
        }
    }

    /** Back to one row of all columns; an auto-fitting table sizes itself again. */
    public void resetRows() {
        OrderSource source = getOrderSource();
        if (source != null) {
            source.resetRowLayout();
        }
        // With both lists cleared, every cell offset is 0 until the gaps and margins are filled
        // again.
        getRowGaps().clear();
        getRowMargins().clear();
        if (autoFit) {
            updateRows();
        }
    }

    /** Ends the cell edit in progress, keeping the value typed, as when the focus moves away. */
    public void removeEditorOnFocusLost() {
        // stopCellEditing returns false when the editor rejects its value; the edit is then
        // canceled, so the table never stays in editing mode.
        if (isEditing() && !getCellEditor().stopCellEditing()) {
            getCellEditor().cancelCellEditing();
        }
    }

    /** Runs the hotkey bound to a mouse click on a cell. */
    public HotkeyDispatcher getHotkeyDispatcher() {
        return hotkeyDispatcher;
    }

    /** Stops listening to the ancestors and edits; the table is not laid out again. */
    public void dispose() {
        // The flag makes updateSize and updateRows no-ops and stops resizeTask from fitting
        // columns.
        disposed = true;
        removeHierarchyBoundsListener(ancestorListener);
        if (isEditing()) {
            getCellEditor().cancelCellEditing();
        }
    }

    /** Runs the hotkey action bound to a mouse event on the table, against the table. */
    public static class HotkeyDispatcher {
        private final SparseTable table;

        HotkeyDispatcher(SparseTable table) {
            this.table = table;
        }

        /** True when an action was bound to the event and ran. */
        public boolean dispatch(pelbetec.HotkeyMouseEvent event) {
            // The mouse event is cast to a HotkeyEvent and looked up in the application's hotkey
            // manager.
            pelbetec.HotkeyAction action = jclient.AppContext.getInstance().getHotkeyManager().findAction((pelbetec.HotkeyEvent) event);
            if (action == null) {
                return false;
            }
            try {
                // The action runs against this table. A failure is only logged, and dispatch still
                // returns true because a bound action was found.
                action.execute(jclient.AppContext.getInstance(), table);
            } catch (pelbetec.HotkeyException e) {
                jutils.StringUtils.logError("hotkey " + action.getId() + " failed", e);
            }
            return true;
        }
    }

    /**
     * One instance of each renderer is shared by every cell; JTable reuses a renderer component
     * for each cell it paints.
     */
    private final AggregateCellRenderer cellRenderer = new AggregateCellRenderer();
    private final jtable.basic.TextRenderer textRenderer = new jtable.basic.TextRenderer();

    /**
     * Over an order source a cell of a quote details column is stamped by one aggregate renderer,
     * any other cell, an order's field among them, by one text renderer; the cell's column fills either.
     */
    @Override
    public javax.swing.table.TableCellRenderer getCellRenderer(int row, int column) {
        OrderSource source = getOrderSource();
        if (source == null) {
            return super.getCellRenderer(row, column);
        }
        Column cell = source.getCellColumn(row, column);
        // A quote details column that is also an OrderColumn goes to the text renderer.
        return cell instanceof jcolumn.quotedetails.QuoteDetailsColumn && !(cell instanceof jcolumn.OrderColumn) ? cellRenderer : textRenderer;
    }

    /** A text renderer is filled by the cell's column after it took the cell's value. */
    @Override
    public java.awt.Component prepareRenderer(javax.swing.table.TableCellRenderer renderer, int row, int column) {
        java.awt.Component comp = super.prepareRenderer(renderer, row, column);
        OrderSource source = getOrderSource();
        // Compared by identity, so only the shared text renderer is filled by the source; the
        // aggregate renderer and tables without an order source are left as the superclass
        // prepared them.
        if (source != null && renderer == textRenderer) {
            source.applyRenderer(this, comp, row, column, isCellSelected(row, column), false);
        }
        return comp;
    }

    /** Lets the table adjust the rendered cell before it is painted; it is painted as it is. */
    public java.awt.Component decorateRenderer(int row, int cell, java.awt.Component comp) {
        // Returns the component unchanged; the method is public and not final, so a subclass can
        // override it.
        return comp;
    }
}
