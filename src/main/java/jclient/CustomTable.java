package jclient;

public abstract class CustomTable extends jtable.basic.BaseTable implements jtable.basic.OverlineModelFactory, jclient.QuoteTable,
        pelbetec.selection.SelectionComponent {
    private jclient.ClientControl clientControl;

    public CustomTable() {
        // Every constructor installs the hooks; one added later must do so too, or mouse presses
        // go unhandled.
        installMouseHooks();
    }

    /** A table showing the model's rows. */
    public CustomTable(javax.swing.table.TableModel model) {
        setModel(model);
        installMouseHooks();
    }

    public CustomTable(jclient.ClientControl clientControl) {
        this.clientControl = clientControl;
        installMouseHooks();
    }

    /** Hands the table's mouse presses to onPopupTrigger, onLeftMouseDown and onLeftMouseUp. */
    private void installMouseHooks() {
        addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent e) {
                // Both press and release check the trigger, since platforms differ in which of
                // them signals a popup.
                if (e.isPopupTrigger()) {
                    onPopupTrigger(e);
                } else if (javax.swing.SwingUtilities.isLeftMouseButton(e)) {
                    onLeftMouseDown(e);
                }
            }

            public void mouseReleased(java.awt.event.MouseEvent e) {
                if (e.isPopupTrigger()) {
                    onPopupTrigger(e);
                } else if (javax.swing.SwingUtilities.isLeftMouseButton(e)) {
                    onLeftMouseUp(e);
                }
            }
        });
    }

    /** A popup was asked for: hands the clicked row, if any, to handleRightClick. */
    protected void onPopupTrigger(java.awt.event.MouseEvent e) {
        int row = rowAtPoint(e.getPoint());
        // A click below the last row gives -1 and shows nothing.
        if (row >= 0) {
            handleRightClick(row, e.getLocationOnScreen());
        }
    }

    private TablePopupHandler popupHandler;

    /**
     * The row was right-clicked at the screen position: the table's popup handler shows the row's popup. A table
     * outside a page has no page rows to show it for.
     */
    protected void handleRightClick(int row, java.awt.Point screenPos) {
        if (page == null) {
            return;
        }
        if (popupHandler == null) {
            // Made on the first right-click and kept until destroy.
            popupHandler = createCustomMenu();
        }
        java.awt.Point point = new java.awt.Point(screenPos);
        // The handler takes a point in the table's own coordinates, so the screen point is
        // converted on a copy.
        javax.swing.SwingUtilities.convertPointFromScreen(point, this);
        popupHandler.onRightClick(this, row, point);
    }

    protected void onLeftMouseDown(java.awt.event.MouseEvent e) {
    }

    protected void onLeftMouseUp(java.awt.event.MouseEvent e) {
    }

    /** The view index of the row that shows the order; -1 when no row does. */
    public int indexOf(jclient.Order order) {
        if (order == null || !(getModel() instanceof jtable.basic.ColumnedTableModel)) {
            return -1;
        }
        jtable.basic.ColumnedTableModel model = (jtable.basic.ColumnedTableModel) getModel();
        for (int i = 0; i < model.getRowCount(); i++) {
            Object row = model.getRow(i);
            // Orders are compared by identity; the model index is turned into a view index, so
            // sorting is respected.
            if (row instanceof jclient.ColumnRow && ((jclient.ColumnRow) row).getOrder() == order) {
                return convertRowIndexToView(i);
            }
        }
        return -1;
    }

    /**
     * Field initializers run before any constructor body, so the selector gets the table before
     * its model or control is set.
     */
    private final TableRowSelector selectionHandler = new TableRowSelector(this);

    /** Selects rows of this table for the program. */
    public TableRowSelector getSelectionHandler() {
        return selectionHandler;
    }

    /** The table shows no overlines unless a subclass makes their models. */
    public jtable.overline.OverlineModel createOverlineModel(jtable.overline.OverlineDataType type) {
        return null;
    }

    /** Sets up dragging rows out of and into the table; subclasses that support it override. */
    protected void initDragAndDrop() {
    }

    /** Whether rows may be dragged out of the table. */
    protected boolean canTransfer() {
        return false;
    }

    /** Whether the rows can be sorted by clicking the header. */
    /** The column shown at the view column for the row, or null when it is not a jcolumn column. */
    public jcolumn.Column getColumn(int viewColumn, int row) {
        // a page that is the table's model knows the columns of its layout
        if (getModel() instanceof TablePage && viewColumn >= 0 && viewColumn < getColumnCount()) {
            // A page model is asked first; the view column is converted because the user may move
            // columns.
            return ((TablePage) getModel()).getColumn(convertColumnIndexToModel(viewColumn), row);
        }
        if (!(getModel() instanceof jtable.basic.ColumnedTableModel) || viewColumn < 0 || viewColumn >= getColumnCount()) {
            return null;
        }
        Object column = ((jtable.basic.ColumnedTableModel) getModel()).getColumnAt(convertColumnIndexToModel(viewColumn), row);
        return column instanceof jcolumn.Column ? (jcolumn.Column) column : null;
    }

    public boolean sortingPossible() {
        return false;
    }

    /** Releases what the table holds. */
    public void destroy() {
        if (popupHandler != null) {
            // The handlers are dropped after destroy, so a later use makes new ones and a second
            // destroy does nothing more.
            popupHandler.destroy();
            popupHandler = null;
        }
        if (tickerPopup != null) {
            tickerPopup.destroy();
            tickerPopup = null;
        }
    }

    /** The handler of the table's row popups. */
    protected TablePopupHandler createCustomMenu() {
        return new TablePopupHandler(AppContext.getInstance());
    }

    /** The popup shown for ticker rows. */
    protected jclient.popup.TickerPopupMenu createTickerPopupMenu() {
        return jclient.popup.TickerPopupMenu.create(this, null, pelbetec.selection.Context.QUOTE_MATRIX_PAGE);
    }

    /** The hotkeys of the table; none unless a table has its own. */
    public pelbetec.HotkeyMgr hotkeyMgr() {
        return null;
    }

    /** The application the table's menus act in. */
    protected AppContext control() {
        return AppContext.getInstance();
    }

    public jclient.ClientControl getClientControl() {
        return clientControl;
    }
    private boolean flag;
    private jclient.TablePage page;
    private int columnCount;
    private int[] selectedRows;
    private boolean scrollToSelectionAfterSorting;
    private boolean editing;
    private javax.swing.JFrame frame;

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    /** The page the table shows; null for a table outside a page. */
    public jclient.TablePage page() {
        return page;
    }

    public void setPage(jclient.TablePage page) {
        this.page = page;
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    public void setSelectedRows(int[] selectedRows) {
        this.selectedRows = selectedRows;
    }

    /** The model the table's layout is applied to: its page. */
    public jclient.page.PageTable layoutModel() {
        // Null for a table outside a page.
        return page;
    }

    public boolean scrollToSelectionAfterSorting() {
        return scrollToSelectionAfterSorting;
    }

    public void setScrollToSelectionAfterSorting(boolean scrollToSelectionAfterSorting) {
        this.scrollToSelectionAfterSorting = scrollToSelectionAfterSorting;
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
    }

    public javax.swing.JFrame getFrame() {
        return frame;
    }

    public void setFrame(javax.swing.JFrame frame) {
        this.frame = frame;
    }

    private Object location;

    /** Sets the location (page and row) the table's popups act on; null for none. */
    public void loc(Object location) {
        this.location = location;
    }

    public Object loc() {
        return location;
    }

    /** The trading window that holds the table, or null. */
    public TradingWindow mainWin() {
        // getAncestorOfClass returns only a TradingWindow or null, so the cast cannot fail.
        return (TradingWindow) javax.swing.SwingUtilities.getAncestorOfClass(TradingWindow.class, this);
    }

    private jclient.popup.TickerPopupMenu tickerPopup;
    private Instrument2 popupInstrument;

    /** The instrument the ticker popup was last shown for. */
    public Instrument2 getPopupInstrument() {
        return popupInstrument;
    }

    /** Shows the ticker popup for the instrument at the point. */
    public void showTickerPopup(Instrument2 instrument, java.awt.Point point) {
        if (tickerPopup == null) {
            tickerPopup = createTickerPopupMenu();
        }
        // Set before the popup shows, so the menu sees the instrument it was opened for; null for
        // a missing contract.
        popupInstrument = instrument;
        tickerPopup.showAt(this, point);
    }

    /** Shows the ticker popup for a row whose contract is missing. */
    public void showMissingContractTickerPopupMenu(java.awt.Point point) {
        showTickerPopup(null, point);
    }

    /** Shows the rows again after their data changed. */
    public void refresh() {
        // Only an AbstractTableModel can fire the change; other models just get the table
        // repainted.
        if (getModel() instanceof javax.swing.table.AbstractTableModel) {
            ((javax.swing.table.AbstractTableModel) getModel()).fireTableDataChanged();
        } else {
            repaint();
        }
    }

    public void scrollToSelectedRow() {
        // The selected row is a view index, as getCellRect expects; nothing scrolls without a
        // selection.
        int row = getSelectedRow();
        if (row >= 0) {
            scrollRectToVisible(getCellRect(row, 0, true));
        }
    }

    /** Ends a running cell edit, keeping the edited value. */
    public void commitEdit() {
        if (isEditing() && getCellEditor() != null) {
            // The editor may refuse an invalid value, leaving the edit running.
            getCellEditor().stopCellEditing();
        }
    }

    /** Takes the configuration again: the table lays its cells out and redraws. */
    public void reloadConfiguration() {
        resizeAndRepaint();
    }

    private boolean pink;

    /** Draws the table in the pink theme, or back in the normal one. */
    public void goPink(boolean pink) {
        this.pink = pink;
        // Repainted at once, so the theme changes without any data change.
        repaint();
    }

    public boolean isPink() {
        return pink;
    }

    /** The table that shows the page, and the one its overlines are drawn in: the table itself. */
    public jclient.CustomTable getTable() {
        return this;
    }
}
