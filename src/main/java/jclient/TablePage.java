/*
 * A table page is a Swing TableModel whose columns come from its jcolumn layout and whose rows are
 * read and stored through the inherited getRow, addRow, removeRow and clear. Each row change is
 * echoed to the registered model listeners as a TableModelEvent. Views attach through createTable
 * and registerTable, and the first registered table becomes the page's table that repaint,
 * scrolling, visibility and focus act on. Around that the page keeps its state in a book: title,
 * account binding, filter, highlight, closed flag and a linked page. Its order, contract and
 * portfolio hooks accept little or nothing until a subclass overrides them, and saveEntries turns
 * the rows back into ticker entries.
 */
package jclient;

public abstract class TablePage extends TablePart implements jclient.page.PageTable, Page, javax.swing.table.TableModel {

    /** What the page's view offers: a column menu and a row header. */
    public static class ViewOptions {
        /**
         * Both options start enabled; the instance is final, so a view changes it in place through
         * getViewOptions rather than replacing it.
         */
        private boolean columnMenuEnabled = true;
        private boolean rowHeaderEnabled = true;

        public boolean isColumnMenuEnabled() {
            return columnMenuEnabled;
        }

        public void setColumnMenuEnabled(boolean columnMenuEnabled) {
            this.columnMenuEnabled = columnMenuEnabled;
        }

        public boolean isRowHeaderEnabled() {
            return rowHeaderEnabled;
        }

        public void setRowHeaderEnabled(boolean rowHeaderEnabled) {
            this.rowHeaderEnabled = rowHeaderEnabled;
        }
    }

    /** Finds the columns of a page's layout. */
    public static class ColumnManager {
        /** The column shown at the view index of the page's layout, or null. */
        public jcolumn.Column findColumn(TablePage page, int viewIndex, int row, Object hint) {
            jcolumn.Layout layout = page.getLayout();
            // A missing layout or column list, or an index outside 0..size-1, gives null rather
            // than an exception; e.g. with three columns, viewIndex 3 or -1 returns null. The row
            // and hint do not affect the result.
            if (layout == null || layout.getColumns() == null || viewIndex < 0 || viewIndex >= layout.getColumns().size()) {
                return null;
            }
            return layout.getColumns().get(viewIndex);
        }
    }

    /**
     * One stateless manager is shared by every page; a subclass can return another from
     * getColumnManager.
     */
    private static final ColumnManager COLUMN_MANAGER = new ColumnManager();

    private jcolumn.Layout layout;
    /**
     * DEFAULT unless the mode constructor gives another mode; nothing here changes it later.
     */
    private jtable.layout.LayoutMode layoutMode = jtable.layout.LayoutMode.DEFAULT;
    private final ViewOptions viewOptions = new ViewOptions();
    /**
     * Copy-on-write lets a listener add or remove listeners while fireTableChanged iterates
     * without a ConcurrentModificationException; each pass sees the list as it was when the pass
     * began.
     */
    private final java.util.List<javax.swing.event.TableModelListener> modelListeners =
            new java.util.concurrent.CopyOnWriteArrayList<javax.swing.event.TableModelListener>();
    /**
     * Every table registered for the page, in order; only the first one becomes getTable().
     */
    private final java.util.List<CustomTable> tables = new java.util.ArrayList<CustomTable>();
    /**
     * Pages are detachable by default and unbuffered unless a constructor says otherwise.
     */
    private boolean detachable = true;
    private boolean buffered;

    /**
     * The no-argument page has no layout, so it reports zero columns until setLayout gives it one;
     * its mode is DEFAULT and its type STANDARD.
     */
    protected TablePage() {
    }

    /** A page shown with the layout in the layout mode; buffered pages keep their rows when hidden. */
    protected TablePage(jcolumn.Layout layout, jtable.layout.LayoutMode layoutMode, boolean buffered) {
        this.layout = layout;
        this.layoutMode = layoutMode;
        this.buffered = buffered;
    }

    /** A page shown with the layout for the kind of table; buffered pages keep their rows when hidden. */
    protected TablePage(jcolumn.Layout layout, jtable.layout.LayoutType layoutType, boolean buffered) {
        // Chains to the mode constructor with the default mode, then replaces the type. The
        // layoutType initializer has already run inside the chained constructor, so the assignment
        // here is the one that stays.
        this(layout, jtable.layout.LayoutMode.DEFAULT, buffered);
        this.layoutType = layoutType;
    }

    /**
     * STANDARD unless the type constructor sets another.
     */
    private jtable.layout.LayoutType layoutType = jtable.layout.LayoutType.STANDARD;

    /** The kind of table the page's layout serves. */
    public jtable.layout.LayoutType getLayoutType() {
        return layoutType;
    }

    /** The session the page belongs to. */
    protected AppContext getApp() {
        // Both getApp and getApplicationContext return the same process-wide instance; the page
        // holds no session of its own.
        return AppContext.getInstance();
    }

    public jcolumn.Layout getLayout() {
        return layout;
    }

    private String title;

    /** The title of the page's tab. */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** Shows the page in another layout. */
    public void setLayout(jcolumn.Layout layout) {
        this.layout = layout;
        // HEADER_ROW tells listeners that the columns themselves changed, so a JTable that builds
        // its columns from the model rebuilds them from getColumnCount and getColumnName. The
        // revalidate and repaint then lay out and draw the new columns.
        fireTableChanged(new javax.swing.event.TableModelEvent(this, javax.swing.event.TableModelEvent.HEADER_ROW));
        if (getTable() != null) {
            getTable().revalidate();
            getTable().repaint();
        }
    }

    public jtable.layout.LayoutMode getLayoutMode() {
        return layoutMode;
    }

    public boolean isBuffered() {
        return buffered;
    }

    public ViewOptions getViewOptions() {
        return viewOptions;
    }

    public boolean isDetachable() {
        return detachable;
    }

    public void setDetachable(boolean detachable) {
        this.detachable = detachable;
    }

    public void addTableModelListener(javax.swing.event.TableModelListener listener) {
        modelListeners.add(listener);
    }

    public void removeTableModelListener(javax.swing.event.TableModelListener listener) {
        modelListeners.remove(listener);
    }

    /** The page's columns are those of its layout. */
    public int getColumnCount() {
        // No layout or no column list means zero columns, so a page can serve as a model before
        // its layout is set.
        return layout == null || layout.getColumns() == null ? 0 : layout.getColumns().size();
    }

    public String getColumnName(int column) {
        // Unlike getColumnCount, this reads the layout directly; JTable only asks for indexes
        // below getColumnCount.
        return layout.getColumns().get(column).getHeaderText();
    }

    public Class<?> getColumnClass(int column) {
        return Object.class;
    }

    public boolean isCellEditable(int row, int column) {
        return false;
    }

    /** What the layout's column shows for the row. */
    public Object getValueAt(int row, int column) {
        // The model index picks the layout column, and that column reads its value from the page's
        // row, so the page keeps no cell values of its own.
        return layout.getColumns().get(column).getValue(getRow(row));
    }

    /**
     * Cells are never editable because isCellEditable returns false, so a JTable has no edit to
     * store here.
     */
    public void setValueAt(Object value, int row, int column) {
    }

    protected void fireTableChanged(javax.swing.event.TableModelEvent event) {
        // Listeners are called in registration order on the calling thread; an exception from one
        // stops the rest from being told.
        for (javax.swing.event.TableModelListener listener : modelListeners) {
            listener.tableChanged(event);
        }
    }

    /** Makes the table that shows the page; a page without a table of its own gives none. */
    public CustomTable createTable() {
        return null;
    }

    /** Takes the table as one showing the page; the first becomes the page's table. */
    protected void registerTable(CustomTable table) {
        // A later table is still listed, while getTable keeps pointing at the first one
        // registered.
        tables.add(table);
        if (getTable() == null) {
            setTable(table);
        }
    }

    /** Called on a click in the page's header; the base page does nothing with it. */
    public void onHeaderClick(jtable.basic.TableFlags component, java.awt.event.MouseEvent e, int clickCount) {
    }

    public ColumnManager getColumnManager() {
        return COLUMN_MANAGER;
    }

    /** The column shown at the view index in the row, or null. */
    public jcolumn.Column getColumn(int viewIndex, int row) {
        // No hint is passed, and the shared manager picks the column by view index alone.
        return getColumnManager().findColumn(this, viewIndex, row, null);
    }

    public AppContext getApplicationContext() {
        return AppContext.getInstance();
    }

    /** Adds a row for the instance at the model index; the index the row got. */
    public int insertRow(int modelIndex, String instanceId, boolean saveBuffer) {
        // createCell builds the row for the instance, and insertCell clamps the index, so the
        // returned index may differ from modelIndex.
        return insertCell(modelIndex, createCell(instanceId), saveBuffer);
    }

    protected veldaren.table.StyledTextCell createCell(String instanceId) {
        // Each cell takes a new id from StyledTextCell.nextId and is drawn in black, with the
        // instance id passed alongside.
        return new veldaren.table.StyledTextCell(null, veldaren.table.StyledTextCell.nextId(), instanceId, java.awt.Color.BLACK);
    }

    /** Inserts the cell's row and tells the model listeners; the index the row got. */
    protected int insertCell(int rowIndex, veldaren.table.StyledTextCell cell, boolean saveBuffer) {
        // Clamps into 0..rowCount so an out-of-range index appends or prepends instead of failing;
        // with 5 rows, index 9 becomes 5 (the end) and -2 becomes 0.
        int index = Math.max(0, Math.min(rowIndex, getRowCount()));
        // The row is stored before listeners are told, so a listener reading getRowCount or
        // getValueAt already sees it.
        addRow(index, cell);
        fireRowInserted(index);
        return index;
    }

    /** Tells the model listeners of the row inserted at the index. */
    void fireRowInserted(int index) {
        // A one-row INSERT over all columns, with first and last row both the given index.
        fireTableChanged(new javax.swing.event.TableModelEvent(new javax.swing.table.DefaultTableModel(), index, index,
                javax.swing.event.TableModelEvent.ALL_COLUMNS, javax.swing.event.TableModelEvent.INSERT));
    }

    /** Whether the row is in the visible part of the page's table. */
    public boolean isRowVisible(int row) {
        CustomTable table = getTable();
        if (table == null) {
            return false;
        }
        // getCellRect with spacing for column 0 marks the row's band; any overlap with the visible
        // rectangle counts, so a partly scrolled-in row is visible. With no table the row is never
        // visible.
        return table.getVisibleRect().intersects(table.getCellRect(row, 0, true));
    }

    public void scrollToRow(int row) {
        CustomTable table = getTable();
        if (table != null) {
            // scrollRectToVisible asks the enclosing viewport to bring the row's first cell into
            // view; with no table nothing happens.
            table.scrollRectToVisible(table.getCellRect(row, 0, true));
        }
    }

    public int getDefaultRowHeight() {
        // A fixed 16 for every page unless a subclass overrides it.
        return 16;
    }

    /** The selection context of the page. */
    public pelbetec.selection.Context getContext() {
        // UNKNOWN unless a subclass overrides it; getKind returns the same value.
        return pelbetec.selection.Context.UNKNOWN;
    }

    /** The page's rows as a row list. */
    public jtable.basic.RowList getRows() {
        // The list is a live view over the page: size and get read the current rows, and remove
        // works through removeRow, so listeners get its DELETE event.
        return new jtable.basic.RowList() {
            public int size() {
                return getRowCount();
            }

            public Object get(int index) {
                return getRow(index);
            }

            public java.util.Iterator iterator() {
                // Iteration walks a snapshot taken at this call, so rows added or removed through
                // the page meanwhile neither change it nor make it throw.
                java.util.List<ColumnRow> copy = new java.util.ArrayList<ColumnRow>();
                for (int i = 0; i < getRowCount(); i++) {
                    copy.add(getRow(i));
                }
                return copy.iterator();
            }

            public boolean contains(Object row) {
                return indexOf(row) >= 0;
            }

            public int indexOf(Object row) {
                for (int i = 0; i < getRowCount(); i++) {
                    // Matches by identity, not equals, so an equal but distinct row object is not
                    // found.
                    if (getRow(i) == row) {
                        return i;
                    }
                }
                return -1;
            }

            public Object remove(int index) {
                return removeRow(index);
            }

            public boolean remove(Object row) {
                int index = indexOf(row);
                if (index < 0) {
                    return false;
                }
                removeRow(index);
                return true;
            }

            public void clear() {
                // Calls the inherited clear directly rather than clearRows, so this class sends no
                // fireTableDataChanged for it.
                TablePage.this.clear();
            }
        };
    }

    /** The kind of the page: its selection context. */
    public pelbetec.selection.Context getKind() {
        return getContext();
    }

    /** Adds the row at the end and tells the model listeners. */
    @Override
    public void addEntry(TableRow row) {
        // The index is taken before adding, so it is the new row's position; with 4 rows the entry
        // goes to index 4, and listeners get an insert for 4.
        int index = getRowCount();
        addRow(index, row);
        fireRowInserted(index);
    }

    /** Adds an empty row at the end; a filler row has no content. */
    public void addRow(boolean filler) {
        // An empty-text cell is appended at the end; a filler row passes saveBuffer false and a
        // normal row passes true.
        insertCell(getRowCount(), createCell(""), !filler);
    }

    @Override
    public ColumnRow removeRow(int index) {
        // The row is removed before listeners get the DELETE event for its old index, and the
        // removed row goes back to the caller.
        ColumnRow row = super.removeRow(index);
        fireTableChanged(new javax.swing.event.TableModelEvent(new javax.swing.table.DefaultTableModel(), index, index,
                javax.swing.event.TableModelEvent.ALL_COLUMNS, javax.swing.event.TableModelEvent.DELETE));
        return row;
    }

    /** The component that takes the focus for the page: its table. */
    public java.awt.Component getFocusTarget() {
        return getTable();
    }

    public CustomTable getCustomTable() {
        return getTable();
    }

    /**
     * Adds the ticker entries of the page's rows to the list, in their places: a contract row's, a
     * title row's title and a blank entry for a blank row above them (the blank rows below are filler).
     */
    public void saveEntries(ArTickerEntry entries) {
        // blanks counts rows with no contract that are not headers. They are written only once a
        // later row yields an entry, so blank rows after the last entry are dropped; rows blank,
        // blank, contract A, blank give blank, blank, A.
        int blanks = 0;
        for (int i = 0; i < getRowCount(); i++) {
            Contract2 contract = getRow(i).getContract();
            TickerEntry entry = contract == null ? null : getTickerEntry(contract);
            // A row with a contract but no entry that is not a contract row adds nothing and does
            // not count as a blank.
            if (entry == null && contract != null && getRow(i).isContractRow()) {
                // a row filled with a contract (such as a default ticker) is kept by its id and symbol
                entry = new TickerEntry();
                entry.setConid(contract.getConid());
                entry.setExchange(contract.getExchange());
                entry.setCode(contract.getSymbol());
            } else if (contract == null && getRow(i) instanceof HeaderRow) {
                entry = TickerEntry.title(((HeaderRow) getRow(i)).getTitle());
            } else if (contract == null) {
                blanks++;
            }
            // Pending blanks go in before the entry so they keep their places above it, and the
            // loop leaves blanks at zero.
            for (; entry != null && blanks > 0; blanks--) {
                entries.add(TickerEntry.blank());
            }
            if (entry != null) {
                entries.add(entry);
            }
        }
    }

    /** Empties the page; the same as clearRows. */
    public void reset() {
        clearRows();
    }

    private boolean highlighted;

    public boolean isHighlighted() {
        return highlighted;
    }

    /** Draws the page's rows highlighted. */
    public void showHighlight() {
        // The flag is set before the repaint so the repaint already sees it; with no table only
        // the flag changes.
        highlighted = true;
        if (getTable() != null) {
            getTable().repaint();
        }
    }

    public void hideHighlight() {
        highlighted = false;
        if (getTable() != null) {
            getTable().repaint();
        }
    }

    private boolean closed;
    private jcolumn.sort.SortableTableModel sortableModel;

    /** The model the page's rows are sorted with, or null. */
    public jcolumn.sort.SortableTableModel getSortableModel() {
        return sortableModel;
    }

    public void setSortableModel(jcolumn.sort.SortableTableModel sortableModel) {
        this.sortableModel = sortableModel;
    }

    public boolean isClosed() {
        return closed;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }

    /**
     * Starts with default settings, so getTableSettings gives null only after
     * setTableSettings(null).
     */
    private jclient.TableSettings tableSettings = new jclient.TableSettings();

    public jclient.TableSettings getTableSettings() {
        return tableSettings;
    }

    public void setTableSettings(jclient.TableSettings tableSettings) {
        this.tableSettings = tableSettings;
    }

    /** The account the page is bound to; none means every account. */
    private jalrotor.def.AccountSpec account;

    public void setAccount(jalrotor.def.AccountSpec account) {
        this.account = account;
    }

    /** The index of the row showing the order with the key; -1 when no row does. */
    public int findRowIndex(jclient.OrderKey key) {
        if (key == null) {
            return -1;
        }
        // A null key matches nothing, and rows that are null or carry no order or order key are
        // skipped; the first match from the top wins.
        for (int i = 0; i < getRowCount(); i++) {
            ColumnRow row = getRow(i);
            jclient.Order order = row == null ? null : row.getOrder();
            if (order != null && order.getOrderKey() != null && order.getOrderKey().getValue() == key.getValue()) {
                return i;
            }
        }
        return -1;
    }

    /** Whether the page shows the orders of the account. */
    public boolean acceptsAccount(jalrotor.def.AccountSpec orderAccount) {
        // A page with no account takes every account, including null. Otherwise AccountSpec.equals
        // decides, so a null orderAccount is refused.
        return account == null || account.equals(orderAccount);
    }

    private String pageId;

    /** The page's id, as set by the page. */
    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    /** Whether the user may choose the page's columns. */
    public boolean isColumnChooserEnabled() {
        return true;
    }

    /** Whether the rows are laid out compactly. */
    public boolean isCompactLayout() {
        return false;
    }

    /** Whether all rows keep the same height. */
    public boolean isFixedRowHeight() {
        return false;
    }

    public boolean isHeaderHidden() {
        return false;
    }

    public boolean isGridVisible() {
        return true;
    }

    /** Odd rows are drawn in the alternate colour. */
    public boolean isAlternateRow(int row) {
        // Rows 1, 3, 5… are alternate; a negative odd row gives -1 under % and is not alternate.
        return row % 2 == 1;
    }

    /** Whether the rows can be filtered. */
    public boolean isFilterable() {
        return false;
    }

    /** Whether rows can be selected. */
    public boolean isSelectable() {
        return true;
    }

    /** Releases what the page holds; the page is not used afterwards. */
    public void destroy() {
        // Only marks the page closed; its tables and model listeners stay registered.
        setClosed(true);
    }

    // ---- the page in its book, its filter and the portfolio positions it shows

    private String filterText = "";
    private int filterPolicy;
    private belvalio.ShowOrderType showOrderType = belvalio.ShowOrderType.SHOW_PAGE_ORDERS;
    private boolean pageActive;
    private TablePage linkedPage;
    /**
     * One tracker per page, built with the page itself; subclasses reach it through
     * getPositionTracker.
     */
    private final PositionTracker positionTracker = new PositionTracker(this);

    /** The account the page shows: that of the account context. */
    public void setAccountContext(jalrotor.def.AccountSpec accountContext) {
        // Binding to an account context sets the account that acceptsAccount and acceptsEvent
        // test; null means every account.
        setAccount(accountContext);
    }

    public String getFilterText() {
        return filterText;
    }

    /** The text the rows are filtered by; empty shows every row. */
    public void setFilterText(String filterText) {
        // Null becomes empty, so getFilterText never returns null.
        this.filterText = filterText == null ? "" : filterText;
    }

    public int getFilterPolicy() {
        return filterPolicy;
    }

    /** Which of the rows' fields the filter text is matched against. */
    public void setFilterPolicy(int filterPolicy) {
        this.filterPolicy = filterPolicy;
    }

    public belvalio.ShowOrderType getShowOrderType() {
        return showOrderType;
    }

    /** Which orders the page shows. */
    public void setShowOrderType(belvalio.ShowOrderType showOrderType) {
        this.showOrderType = showOrderType;
    }

    /** The tag the page is shown under: the title of its tab. */
    public void setPageTag(String tag) {
        setTitle(tag);
    }

    /** Makes the table that shows the page, when the page has one. */
    public void initTable() {
        // createTable may return null (the base page does); then nothing is registered and
        // getTable stays as it was.
        CustomTable table = createTable();
        if (table != null) {
            registerTable(table);
        }
    }

    /** Tells the model listeners that any of the rows may have changed. */
    public void fireTableDataChanged() {
        // An event with only a source means every row, and the row count, may have changed, so
        // listeners discard row state and re-read the model.
        fireTableChanged(new javax.swing.event.TableModelEvent(this));
    }

    /** Drops all rows and tells the model listeners. */
    public void clearRows() {
        // Rows are cleared before the event, so listeners see the empty page.
        clear();
        fireTableDataChanged();
    }

    /** The layout rules the row is shown with: that of its order's type, when it has one. */
    public java.util.List getLayoutRules(ColumnRow row) {
        Order order = row == null ? null : row.getOrder();
        // No row, no order or no order type gives an empty list; otherwise the order type picks a
        // rule for this order, and a non-null rule is the only entry.
        trader.common.layoutrule.LayoutRule rule = order == null || order.getOrderType() == null ? null
                : order.getOrderType().getLayoutRule(order);
        // Both returned lists are immutable, so a caller must copy one before adding to it.
        return rule == null ? java.util.Collections.emptyList() : java.util.Collections.singletonList(rule);
    }

    /** The page was added to a page book: from now on it is active. */
    public void onPageAddedToBook() {
        // Nothing here clears the flag, so once added the page stays active.
        pageActive = true;
    }

    public boolean isPageActive() {
        return pageActive;
    }

    /** Shows or hides the page's table. */
    public void setPageVisible(boolean visible) {
        CustomTable table = getTable();
        if (table != null) {
            table.setVisible(visible);
        }
    }

    /** The first row the key passes; null when none does. */
    public ColumnRow findRowInTable(trader.common.data.table.RowKey key) {
        for (int i = 0; i < getRowCount(); i++) {
            // A null key matches no row, so the search returns null; otherwise the first row from
            // the top that key.test accepts is returned.
            if (key != null && key.test(getRow(i))) {
                return getRow(i);
            }
        }
        return null;
    }

    /** The row of the contract with the key; null when the page has none. */
    public ColumnRow findContractRow(Object contractKey) {
        for (int i = 0; i < getRowCount(); i++) {
            Contract2 contract = getRow(i).getContract();
            // Matched by contractKey.equals on the contract's key; rows without a contract are
            // skipped, and a null key finds nothing.
            if (contractKey != null && contract != null && contractKey.equals(contract.getKey())) {
                return getRow(i);
            }
        }
        return null;
    }

    /** The page shown beside this one, whose rows are looked up too; null for none. */
    public TablePage getLinkedPage() {
        return linkedPage;
    }

    public void setLinkedPage(TablePage linkedPage) {
        this.linkedPage = linkedPage;
    }

    /** The key the page's layout is stored under: its name. */
    public String getLayoutKey() {
        // The layout's name serves as the storage key; with no layout there is none.
        return layout == null ? null : layout.getName();
    }

    /** Fills the allocation of an order made on the page; the base page leaves the creator's own. */
    public void fillAllocationParams(OrderCreator creator) {
    }

    /** Whether the page takes the order: one of the account it shows. */
    public boolean acceptsEvent(Order order) {
        return order != null && acceptsAccount(order.getAccount());
    }

    /** Whether the page shows the positions of the portfolio of the name; the base page shows none. */
    public boolean acceptsPortfolioName(String portfolioName) {
        return false;
    }

    /** Whether the portfolio is the broker's (IB) one; the base page treats none as such. */
    protected boolean isIbPortfolio(portfolio.PortfolioInfo value) {
        return false;
    }

    /** The positions the page shows rows for. */
    protected PositionTracker getPositionTracker() {
        return positionTracker;
    }

    /**
     * A position of a portfolio changed; the page takes the changes of the broker's portfolio and
     * of the portfolios it accepts by name.
     */
    public void portfolioChanged(portfolio.PortfolioInfo source, portfolio.PortfolioChangeEvent.EventType event,
            app.brabeto.FxPosition position, boolean isFullResponse, int updateId) {
        // A null source is ignored. Otherwise a broker-portfolio test or a name match forwards the
        // change unaltered; the base page accepts neither, so a subclass overrides one of them to
        // receive changes.
        if (source != null && (isIbPortfolio(source) || acceptsPortfolioName(source.getName()))) {
            onPortfolioChange(event, position, isFullResponse, updateId);
        }
    }

    /** Takes a change of a position the page shows; the base page ignores it. */
    protected void onPortfolioChange(portfolio.PortfolioChangeEvent.EventType event, app.brabeto.FxPosition position,
            boolean isFullResponse, int updateId) {
    }

    /**
     * Asks the session for the contract of a position; once it is known the page shows a row for
     * it, and with openPage the listener is told of it at once, so the contract's page opens.
     */
    protected void requestContract(int conid, jfix.SecurityType type, String account,
            jclient.page.PageRequestListener listener, boolean openPage) {
        // The contract comes from the session's contract store by conid. An unknown conid is
        // logged and ends the request, so the listener is not told either.
        Contract2 contract = getApp().getContractStore().lookup(conid);
        if (contract == null) {
            jutils.StringUtils.log("no contract " + conid + " for the position of " + account);
            return;
        }
        // A contract that already has a row gets no second one; a new row is marked as a position
        // row and appended at the end.
        if (findContractRow(contract.getKey()) == null) {
            trader.common.data.table.ContractRow row = new trader.common.data.table.ContractRow(null, contract);
            row.setPositionRow(true);
            int index = getRowCount();
            addRow(index, row);
            // Listeners get a one-row insert at the appended index after the row is stored.
            fireTableChanged(new javax.swing.event.TableModelEvent(this, index, index,
                    javax.swing.event.TableModelEvent.ALL_COLUMNS, javax.swing.event.TableModelEvent.INSERT));
        }
        // The page opens whether the row was just added or already there; without openPage or a
        // listener, only the row is ensured.
        if (openPage && listener != null) {
            listener.onSlbPage(conid, type, contract.getExchange());
        }
    }

    /** Drops the rows of the contract. */
    void removeContractRows(Contract2 contract) {
        // Walks from the last row down, so a removal does not shift the indexes still to visit;
        // with matches at 1 and 2, removing 2 first leaves 1 in place. Rows match by identity with
        // the contract object, not by key.
        for (int i = getRowCount() - 1; i >= 0; i--) {
            if (getRow(i).getContract() == contract) {
                removeRow(i);
            }
        }
    }

    /** The row the key of a row location stands for: the row at that index; null when there is none. */
    public ColumnRow locate(Object key) {
        // Only an Integer key counts; any other key, null included, gives null, and so does an
        // index outside 0..rowCount-1, such as key 5 on a page of 5 rows.
        if (!(key instanceof Integer)) {
            return null;
        }
        int index = ((Integer) key).intValue();
        return index >= 0 && index < getRowCount() ? getRow(index) : null;
    }
}
