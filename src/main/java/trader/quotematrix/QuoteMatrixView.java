/*
 * A table page showing one quote matrix table. It uses a fixed row height and compact layout, and
 * has no column chooser or detaching; in a thumbmarket context the header and grid are hidden.
 * Header clicks can update the sort configuration and resort the owning ColumnOwner. Every table
 * model change restarts a SortTask timer, and inserts, deletes and full data changes also restart
 * a RefreshTask timer. destroy removes the listener and stops both timers before the base page is
 * torn down.
 */
package trader.quotematrix;

import java.awt.Color;
import java.awt.event.MouseEvent;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import jclient.CustomTable;
import jclient.TablePage;
import jclient.TableRow;

import jcolumn.Column;
import jcolumn.Layout;
import jcolumn.sort.ColumnSorter;
import jcolumn.sort.SortableTableModel;

import pelbetec.selection.Context;

import jtable.basic.IColumn;
import jtable.basic.TableFlags;
import jtable.layout.LayoutMode;

import veldaren.table.StyledTextCell;

import jutils.Colors;

import trader.common.tag.ActionTags;

public class QuoteMatrixView extends TablePage implements BranchFlags {
    //Table
    private static final int DEFAULT_ROW_HEIGHT = 15;
    private static final int REFRESH_DELAY_MS = 500;

    private static final int SORT_DELAY_MS = 400;
    // Colors
    public final static Color GRID_COLOR = Color.black;
    public final static Color SELECTION_COLOR = Color.black;
    public final static Color ALTERNATE_TEXT_COLOR = Color.white;
    public final static Color BACKGROUND_COLOR = new Color(30, 30, 30);
    private boolean alternating = false;
    /**
     * Shared by all views and incremented once per construction, giving each view its own page id
     * suffix.
     */
    private static int instanceCounter;
    private final QuoteMatrixTab page;
    private final int index;

    public QuoteMatrixTab getPage() {
        return page;
    }

    @Override
    public boolean isColumnChooserEnabled() {
        return false;
    }

    @Override
    public boolean isCompactLayout() {
        return true;
    }

    public int getIndex() {
        return index;
    }

    @Override
    public boolean isFixedRowHeight() {
        return true;
    }


    @Override
    public boolean isHeaderHidden() {
        if (getContext().isThumbmarket()) {
            return true;
        }
        return super.isHeaderHidden();
    }

    @Override
    public boolean isGridVisible() {
        if (getContext().isThumbmarket()) {
            return false;
        }
        return super.isGridVisible();
    }


    public void setAlternating(boolean alternating) {
        this.alternating = alternating;
    }

    public QuoteMatrixView(final QuoteMatrixTab page, final int index, final Layout layout) {
        super(layout, LayoutMode.DEFAULT, true);
        this.page = page;
        this.index = index;
        // Example: the third view built gets counter value 2, so its id ends in "-2".
        this.setPageId(ActionTags.QUOTE_MATRIX_TABLE.text() + "-" + instanceCounter++);
        getViewOptions().setColumnMenuEnabled(false);
        getViewOptions().setRowHeaderEnabled(false);
        setDetachable(false);
        // modelListener and the timers are field initializers, which run before this constructor
        // body, so they are already set here.
        addModelListener();
    }

    public void addModelListener() {
        this.addTableModelListener(modelListener);
    }

    @Override
    public CustomTable createTable() {
        QuoteMatrixTable ret = new QuoteMatrixTable(this);
        registerTable(ret);
        return ret;
    }

    @Override
    public void onHeaderClick(TableFlags component, MouseEvent e, int clickCount) {
        super.onHeaderClick(component, e, clickCount);

        // Popup-trigger clicks get only the base handling, never a sort.
        if (e.isPopupTrigger()) {
            return;
        }
        boolean requestSort = ColumnSorter.isSortRequest(e, component);
        if (requestSort) {
            //Retrieve column
            Column column = getColumnManager().findColumn(this, clickCount, -1, null);
            boolean sortOnClick = this.getApplicationContext().getSettings().getLayoutSettings().isClickSortEnabled();
            // When click-sorting is turned off in the layout settings, the sort request is ignored
            // after the column lookup.
            if (!sortOnClick) {
                return;
            }
            //Update sort config -- if we may resort
            boolean mayResort = ColumnSorter.applySort(component, column);
            // The model is resorted only when ColumnSorter reports the sort config allows it.
            if (mayResort) {
                resortModel();
            }
        }
    }

    @Override
    public int insertRow(int modelIndex, String instanceId, boolean x) {
        int oldRows = getRowCount();
        int r = super.insertRow(modelIndex, instanceId, x);
        int newRows = getRowCount();
        // The scroll only happens when the insert really added a row; for example going from 5 to
        // 6 rows checks row 5 and scrolls to it if it is hidden.
        if (oldRows < newRows) {
            boolean isLastRow = isRowVisible((newRows - 1));
            if (!isLastRow) {
                scrollToRow((newRows - 1));
            }
        }
        return r;
    }

    @Override
    public int getDefaultRowHeight() {
        return DEFAULT_ROW_HEIGHT;
    }

    @Override
    public Context getContext() {
        return this.page.getContext();
    }

    @Override
    protected StyledTextCell createCell(String instanceId) {
        return new ResolveTarget(this, StyledTextCell.nextId(),
                instanceId, Colors.TEXT);
    }

    @Override
    protected int insertCell(int rowIndex, StyledTextCell msg, boolean saveBuffer) {
        // Each inserted cell gets fixed colors before the base insert: a black background and
        // white text.
        msg.setBackground(GRID_COLOR);
        msg.setForeground(ALTERNATE_TEXT_COLOR);

        return super.insertCell(rowIndex, msg, saveBuffer);
    }

    @Override
    public void destroy() {
        // The listener goes first so no model event can restart a timer that is being destroyed.
        removeTableModelListener(modelListener);
        sortThrottle.destroy();
        refreshThrottle.destroy();
        super.destroy();
    }

    @Override
    public String toString() {
        return super.toString() + " m_index [" + index + "]";
    }

    /**
     * Does nothing when there is no bulk query model or it has no owner.
     */
    private void resortModel() {
        BulkQuery dm = getBulkQuery();
        if (dm == null) {
            return;
        }
        ColumnOwner quoteModel = dm.getOwner();
        if (quoteModel == null) {
            return;
        }

        quoteModel.resort();
    }

    public BulkQuery getBulkQuery() {
        // Calls the base getter directly, because the overridden getSortableModel delegates here
        // and would otherwise recurse.
        return (BulkQuery)super.getSortableModel();
    }

    @Override
    public SortableTableModel getSortableModel() {
        return getBulkQuery();
    }

    @Override
    public boolean isAlternateRow(int row) {
        // Example: with alternating off, rows 0, 2 and 4 are alternate; with it on, rows 1, 3 and
        // 5 are.
        return row % 2 == (this.alternating ? 1 : 0);
    }

    /**
     * Returns null when the model or its owner is missing, so callers must handle a null sort
     * type.
     */
    public QuoteMatrixSorterAlgo.SortType sortTypeFor(TableRow path, IColumn column) {
        QuoteMatrixSorterAlgo.SortType sort = null;
        BulkQuery dm = getBulkQuery();
        if (dm == null) {
            return sort;
        }
        ColumnOwner quoteModel = dm.getOwner();
        if (quoteModel == null) {
            return sort;
        }

        sort = quoteModel.getSortType(path, column);
        return sort;
    }

    /**
     * A method reference to a field, so the same instance can be removed in destroy.
     */
    private final TableModelListener modelListener = e -> onTableModelChanged(e);

    private void onTableModelChanged(TableModelEvent e) {
        //Refresh on inserts, deletes and full data changes
        sortThrottle.restart();
        // Swing reports a full data change as an UPDATE from row 0 to Integer.MAX_VALUE;
        // single-row updates restart only the sort timer.
        if (e.getType() == TableModelEvent.INSERT || e.getType() == TableModelEvent.DELETE
            || (e.getType() == TableModelEvent.UPDATE && e.getFirstRow() == 0 && e.getLastRow() == Integer.MAX_VALUE)) {
            refreshThrottle.restart();
        }
    }

    private final jutils.thread.TaskTimer sortThrottle = jutils.thread.TaskTimer.create(REFRESH_DELAY_MS, new SortTask(this));
    private final jutils.thread.TaskTimer refreshThrottle = jutils.thread.TaskTimer.create(SORT_DELAY_MS, new RefreshTask(this));

}
