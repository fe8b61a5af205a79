/*
 * Holds the state a column-based table reads for one row: contract, order, market view, flags,
 * per-column numbers and the column groups the row shows. Each new row takes an id from a counter
 * shared by all rows, and the row's key and ordering are built from those ids. The row reaches its
 * table through tableRow, which is used to repaint it and to find the column layout. Bid and ask
 * come from the contract's market data while there is a contract, with 0 turned into
 * Double.MAX_VALUE so that format shows an empty cell. Drawing applies the row's cell style, then
 * the column's colours, then a column's live colouring; the editing and mouse hooks do nothing
 * here.
 */
package jclient;

public abstract class ColumnRow extends MarketDataRow implements jcolumn.Row {

    /**
     * Shared by every row of every subclass and touched only inside the synchronized static
     * methods, so all access goes through the class lock. Ids start at 1 because nextRowId
     * increments before it returns.
     */
    private static int nextId;
    /**
     * Holds group names compared exactly as strings, so a name that was never added reads as
     * disabled. Adding a name twice keeps a single entry. The set is not synchronized.
     */
    private final java.util.Set<String> enabledGroups = new java.util.HashSet<String>();

    protected ColumnRow() {
        // Every constructor runs this one, so each row has an id before any setter runs. After
        // reset() the next rows get 1, 2, 3 and so on; setId can overwrite the id afterwards.
        this.id = nextRowId();
    }

    protected ColumnRow(jtable.row.AbstractTableRow tableRow) {
        // Calls this() first so the id is still taken from the counter when a table row is given.
        this();
        this.tableRow = tableRow;
    }

    private static synchronized int nextRowId() {
        // Increments and reads under the class lock, so two rows built on different threads never
        // receive the same value from one counter run.
        return ++nextId;
    }

    /** Starts the row ids again from 1, for the rows built after settings are restored. */
    public static synchronized void reset() {
        // Rows built earlier keep their ids, so a row built after this call can share an id with
        // an older row. When they do, getKey of order-less rows and compareRows treat the two as
        // equal.
        nextId = 0;
    }

    /** Whether the row shows the columns of a group (Volatile, Ma, Fundamentals, ...). */
    public boolean isColumnGroupEnabled(String group) {
        return enabledGroups.contains(group);
    }

    private void setColumnGroup(String group, boolean enabled) {
        // The enable and disable methods below are the only callers. Adding a group that is
        // already present, or removing one that is absent, changes nothing.
        if (enabled) {
            enabledGroups.add(group);
        } else {
            enabledGroups.remove(group);
        }
    }

    /**
     * These fields have no synchronization, and most of them are read and written only through the
     * plain accessors that follow. Most flags are independent of one another: setting one never
     * changes another.
     */
    private jclient.Contract2 contract;
    private boolean content;
    private jclient.Instrument2 instrument;
    private jclient.Order order;
    private jclient.TopView topView;
    private jtable.row.TreeNode2 treeNode;
    /**
     * Written by setIndex and reset(int); no getter reads it in this class.
     */
    private int index;
    private boolean totalRow;
    private boolean newsRow;
    private boolean tickerRow;
    private int rowType;
    private boolean subtotalRow;
    private boolean live;
    private boolean stockLoanRow;
    private boolean positionRow;
    private boolean contractRow;
    private int renderKind;
    private jalrotor.def.AccountSpec accountSpec;
    private boolean placeholder;
    private jtable.row.AbstractTableRow tableRow;
    private double bidValue;
    private Object note;
    private jclient.Contract2 volumeContract;
    /**
     * Kept apart from tableRow: getTable returns this field. getTableRow, getTableModel,
     * getOwnerTable, getColumnModel and controlRefresh all read tableRow instead.
     */
    private jtable.row.AbstractTableRow table;
    private boolean slbRow;
    private boolean showsMarketValue;
    private int id;
    private boolean multiAccountRow;
    /**
     * Double.MAX_VALUE marks "no price" here, as quoted and format do. The field is only returned
     * while the row has no contract.
     */
    private double askPrice = Double.MAX_VALUE;
    private boolean orderEditable;
    private boolean namedDefaults;
    /**
     * The flag behind hasDisplayText; getDisplayText reads displayText2, and the two are set
     * independently.
     */
    private boolean displayText;
    private String displayText2;
    private boolean ibPosition;
    private boolean slb;
    private boolean orderRow;
    private boolean editable;
    private Object askSize;
    private double askSizeValue;
    /**
     * Each row starts with its own formatter instance, which setFormatter can replace.
     */
    private jclient.record.RecordFormatter formatter = new jclient.record.RecordFormatter();
    private Object currentPrice;
    private boolean groupRow;
    private boolean hidden;
    private Object bidSize;
    private double bidSizeValue;
    private jclient.Contract2 displayContract;
    private boolean readOnly;
    private jtable.basic.ColumnedTableModel model;
    private boolean portfolioRow;
    private boolean expandable;
    private boolean parentRow;
    private boolean active;
    private boolean parent;
    private boolean order2;
    private boolean child;
    private boolean pinned;
    private boolean visible;
    private jalrotor.def.AccountSpec account;
    private boolean position;
    private boolean section;
    private belvalio.NamedDefaultKey namedDefaultKey;
    private boolean startingEdit;
    private boolean subscribed;
    private int hitCode;

    public jclient.Contract2 getContract() {
        return contract;
    }

    public void setContract(jclient.Contract2 contract) {
        this.contract = contract;
    }

    public boolean hasContent() {
        return content;
    }

    public void setContent(boolean content) {
        this.content = content;
    }

    public jclient.Instrument2 getInstrument() {
        return instrument;
    }

    public void setInstrument(jclient.Instrument2 instrument) {
        this.instrument = instrument;
    }

    public jclient.Order getOrder() {
        return order;
    }

    public void setOrder(jclient.Order order) {
        this.order = order;
    }

    public jclient.TopView getTopView() {
        return topView;
    }

    /** The view the row shows the contract's data in; every contract of a row shares the row's view. */
    /** The text the row shows in the layout: its display text, empty for none. */
    public String getText(jcolumn.Layout layout) {
        // A null display text becomes the empty string, so callers of getText never receive null.
        String text = getDisplayText();
        return text != null ? text : "";
    }

    /** The text the row shows in the layout, as one plain styled piece. */
    public jcolumn.style.TextStyle[] getStyledText(jcolumn.Layout layout) {
        // Wraps the whole text in a single Part with no further styling; an empty text still
        // yields a one-element array.
        return new jcolumn.style.TextStyle[] { new jcolumn.style.Part(getText(layout)) };
    }

    /** The key the row is indexed by: the id of its order, else the row's own id. */
    public Object getKey() {
        // Order rows are keyed by the order's id and other rows by the row id, both boxed as
        // Integer. An order id of 42 and a row id of 42 therefore give equal keys.
        Order order = getOrder();
        return Integer.valueOf(order != null ? order.getId() : getId());
    }

    /** The contract of the row, as a cell decorator reads it. */
    public jclient.Contract2 getRow() {
        return getContract();
    }

    /** The order of the row, as a cell decorator reads it; null for none. */
    public jclient.Order getRowContext() {
        return getOrder();
    }

    public jclient.TopView getTopView(Contract2 contract) {
        // The contract argument is not read, so every contract gets the view set by setTopView,
        // which may be null.
        return getTopView();
    }

    public void setTopView(jclient.TopView topView) {
        this.topView = topView;
    }

    public void setTreeNode(jtable.row.TreeNode2 treeNode) {
        this.treeNode = treeNode;
    }

    public jtable.row.TreeNode2 getTreeNode() {
        return treeNode;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isTotalRow() {
        return totalRow;
    }

    public void setTotalRow(boolean totalRow) {
        this.totalRow = totalRow;
    }

    public boolean isNewsRow() {
        return newsRow;
    }

    public void setNewsRow(boolean newsRow) {
        this.newsRow = newsRow;
    }

    public boolean isTickerRow() {
        return tickerRow;
    }

    public void setTickerRow(boolean tickerRow) {
        this.tickerRow = tickerRow;
    }

    public int getRowType() {
        return rowType;
    }

    public void setRowType(int rowType) {
        this.rowType = rowType;
    }

    public boolean isSubtotalRow() {
        return subtotalRow;
    }

    public void setSubtotalRow(boolean subtotalRow) {
        this.subtotalRow = subtotalRow;
    }

    public boolean isLive() {
        return live;
    }

    /**
     * Starts at 0 and changes only through setDisplayState.
     */
    private int displayState;

    /** How the row's cells are drawn: CellDecorator.NORMAL, or CellDecorator.STALE for old data. */
    public int getDisplayState() {
        return displayState;
    }

    public void setDisplayState(int displayState) {
        this.displayState = displayState;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public boolean isStockLoanRow() {
        return stockLoanRow;
    }

    public void setStockLoanRow(boolean stockLoanRow) {
        this.stockLoanRow = stockLoanRow;
    }

    public boolean isPositionRow() {
        return positionRow;
    }

    public void setPositionRow(boolean positionRow) {
        this.positionRow = positionRow;
    }

    public boolean isContractRow() {
        return contractRow;
    }

    public void setContractRow(boolean contractRow) {
        this.contractRow = contractRow;
    }

    public int getRenderKind() {
        return renderKind;
    }

    public void setRenderKind(int renderKind) {
        this.renderKind = renderKind;
    }

    public jalrotor.def.AccountSpec getAccountSpec() {
        return accountSpec;
    }

    public void setAccountSpec(jalrotor.def.AccountSpec accountSpec) {
        this.accountSpec = accountSpec;
    }

    public boolean isPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(boolean placeholder) {
        this.placeholder = placeholder;
    }

    public jtable.row.AbstractTableRow getTableRow() {
        return tableRow;
    }

    /** Same as getTableRow: the table model the row is shown in. */
    public jtable.row.AbstractTableRow getTableModel() {
        return tableRow;
    }

    /** The table the row is shown in. */
    public jtable.row.AbstractTableRow getOwnerTable() {
        return tableRow;
    }

    /** The layout whose columns the row's table shows, or null outside a table. */
    public jcolumn.Layout getColumnModel() {
        // Returns null for a row not yet attached to a table instead of failing.
        return tableRow == null ? null : tableRow.getLayout();
    }

    /** Repaints the row in its table. */
    public void controlRefresh() {
        // Without a table the call does nothing, so changes to a detached row show only once it is
        // attached and refreshed.
        if (tableRow != null) {
            tableRow.fireRowChanged(this);
        }
    }

    /** Shows the row's current values again. */
    public void refresh() {
        // Here refresh is the same as controlRefresh; a subclass that overrides refresh also
        // changes what update does.
        controlRefresh();
    }

    /** Takes the row's values again from its instrument and repaints it. */
    public void update() {
        // In this class the chain update, refresh, controlRefresh only ends in a repaint request
        // to the table.
        refresh();
    }

    /** The key that tells the row apart in its table: its symbol, e.g. the currency of a currency row. */
    public String getRowKey() {
        Object key = getSymbol();
        // A null symbol gives null, not the text "null"; any other symbol is turned to text by
        // String.valueOf.
        return key == null ? null : String.valueOf(key);
    }

    /** Makes the row the one at the index again, as when its table is rebuilt. */
    public void reset(int index) {
        // Instance overload that only sets the position; it does not touch the static id counter
        // that reset() clears.
        this.index = index;
    }

    /**
     * One style object per row, created with the row and never replaced, so changes made through
     * getCellStyle persist for later draws.
     */
    private final jclient.CellStyle cellStyle = new jclient.CellStyle();

    /** How the row's cells are drawn. */
    public jclient.CellStyle getCellStyle() {
        return cellStyle;
    }

    public void setTableRow(jtable.row.AbstractTableRow tableRow) {
        this.tableRow = tableRow;
    }

    /** The row's bid: its contract's market bid while it has a contract, else the value set. */
    public double getBidValue() {
        // With a contract the market bid wins and setBidValue has no effect; a bid of 101.5 gives
        // 101.5, and a bid of 0 gives Double.MAX_VALUE, which format shows as empty. Without a
        // contract the stored bidValue is returned, which is 0 until it is set, and format shows 0
        // as a number.
        return getContract() != null ? quoted(getContract().getMarketData().getBid()) : bidValue;
    }

    /** A market price as the row shows it: one the market data hasn't had yet (0) counts as none. */
    private static double quoted(double price) {
        // Only an exact 0 is mapped; negative prices and NaN pass through unchanged.
        return price == 0 ? Double.MAX_VALUE : price;
    }

    public void setBidValue(double bidValue) {
        this.bidValue = bidValue;
    }

    public Object getNote() {
        return note;
    }

    public void setNote(Object note) {
        this.note = note;
    }

    public jclient.Contract2 getVolumeContract() {
        return volumeContract;
    }

    public void setVolumeContract(jclient.Contract2 volumeContract) {
        this.volumeContract = volumeContract;
    }

    public jtable.row.AbstractTableRow getTable() {
        return table;
    }

    public void setTable(jtable.row.AbstractTableRow table) {
        this.table = table;
    }

    public boolean isSlbRow() {
        return slbRow;
    }

    public void setSlbRow(boolean slbRow) {
        this.slbRow = slbRow;
    }

    public boolean showsMarketValue() {
        return showsMarketValue;
    }

    public void setShowsMarketValue(boolean showsMarketValue) {
        this.showsMarketValue = showsMarketValue;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isMultiAccountRow() {
        return multiAccountRow;
    }

    public void setMultiAccountRow(boolean multiAccountRow) {
        this.multiAccountRow = multiAccountRow;
    }

    /** The row's ask price: its contract's market ask while it has a contract; Double.MAX_VALUE when there is none. */
    public double getAskPrice() {
        // Follows the same path as getBidValue: with a contract the market ask wins, 0 becomes
        // Double.MAX_VALUE, and setAskPrice only matters while there is no contract.
        return getContract() != null ? quoted(getContract().getMarketData().getAsk()) : askPrice;
    }

    public void setAskPrice(double askPrice) {
        this.askPrice = askPrice;
    }

    public boolean isOrderEditable() {
        return orderEditable;
    }

    public void setOrderEditable(boolean orderEditable) {
        this.orderEditable = orderEditable;
    }

    public boolean hasNamedDefaults() {
        return namedDefaults;
    }

    public void setNamedDefaults(boolean namedDefaults) {
        this.namedDefaults = namedDefaults;
    }

    public boolean hasDisplayText() {
        return displayText;
    }

    public void setDisplayText(boolean displayText) {
        this.displayText = displayText;
    }

    public String getDisplayText() {
        return displayText2;
    }

    public void setDisplayText2(String displayText2) {
        this.displayText2 = displayText2;
    }

    public boolean isIbPosition() {
        return ibPosition;
    }

    public void setIbPosition(boolean ibPosition) {
        this.ibPosition = ibPosition;
    }

    public boolean isSlb() {
        return slb;
    }

    public void setSlb(boolean slb) {
        this.slb = slb;
    }

    public boolean isOrderRow() {
        return orderRow;
    }

    public void setOrderRow(boolean orderRow) {
        this.orderRow = orderRow;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public Object getAskSize() {
        return askSize;
    }

    public void setAskSize(Object askSize) {
        this.askSize = askSize;
    }

    public double getAskSizeValue() {
        return askSizeValue;
    }

    public void setAskSizeValue(double askSizeValue) {
        this.askSizeValue = askSizeValue;
    }

    /** Whether the row's prices keep their trailing zeros in the style. */
    public boolean showsTrailingZeros(jclient.CellStyle style) {
        // A null style counts as keeping trailing zeros.
        return style == null || style.isTrailingZeros();
    }

    /**
     * -1 by default, which makes format use String.valueOf instead of a fixed number of decimals.
     */
    private int precision = -1;

    /** The decimals the row's prices show; -1 shows them as they are. */
    public int getPrecision() {
        return precision;
    }

    public void setPrecision(int precision) {
        this.precision = precision;
    }

    /**
     * The column's number for the row as text, with the decimals given (-1 as it is); trailing
     * zeros are dropped unless kept. Empty when the row has no number (Double.MAX_VALUE).
     */
    public String format(jcolumn.Column column, boolean trailingZeros, boolean frozen, int decimals) {
        // The column works out the number, taking the row itself as its source.
        double value = column.numericValue(this);
        // Both Double.MAX_VALUE (from quoted, or the default askPrice) and NaN are treated as "no
        // number" and give empty text.
        if (value == Double.MAX_VALUE || Double.isNaN(value)) {
            return "";
        }
        // Locale.ROOT makes the decimal separator always '.', which the trimming below searches
        // for. For example 1.5 with 3 decimals gives "1.500", and with -1 gives "1.5"; a large
        // value with -1 gives "1.0E10".
        String text = decimals >= 0 ? String.format(java.util.Locale.ROOT, "%." + decimals + "f", value) : String.valueOf(value);
        // Trimming is skipped for text with no '.', so "100" does not become "1", and for exponent
        // text, so "1.0E10" does not become "1.0E1". Otherwise "1.500" becomes "1.5" and "2.000"
        // becomes "2." and then "2".
        if (!trailingZeros && text.indexOf('.') >= 0 && text.indexOf('E') < 0) {
            text = text.replaceAll("0+$", "").replaceAll("\\.$", "");
        }
        return text;
    }

    /** The column's price for the row as text, in the row's precision (see format). */
    public String formatPrice(jcolumn.Column column, boolean trailingZeros, boolean frozen, boolean priceFormat) {
        // Uses the row's precision as the decimals, so the default -1 prints values as
        // String.valueOf does.
        return format(column, trailingZeros, frozen, getPrecision());
    }

    /** Prepares the cell of the column: the row's style, then the colours the column sets. */
    public void decorate(java.awt.Component comp, jcolumn.Column column) {
        // The style goes first so that a column's own colours, applied after it, take precedence
        // over the row's style.
        getCellStyle().applyTo(comp);
        applyColors(comp, column);
    }

    /**
     * Prepares the cell of the column like decorate; a column that colours from live data then
     * colours it, unless the user turned its dynamic colours off.
     */
    public void applyRenderer(java.awt.Component comp, jcolumn.Column column) {
        // Runs decorate first, so live colouring from updateRenderer is applied last and overrides
        // both the style and the custom colours. A RendererUpdater that is not a
        // DynamicColorColumn is always updated; the contract passed may be null.
        decorate(comp, column);
        if (column instanceof jcolumn.RendererUpdater
                && !(column instanceof jcolumn.DynamicColorColumn && ((jcolumn.DynamicColorColumn) column).isProhibitDynamicColors())) {
            ((jcolumn.RendererUpdater) column).updateRenderer(comp, getContract(), getTopView());
        }
    }

    /** Gives the cell the colours the column sets for its cells, where it sets any. */
    public void applyColors(java.awt.Component comp, jcolumn.Column column) {
        // A null custom colour leaves whatever colour the cell style gave the component.
        if (column.getCustomForeground() != null) {
            comp.setForeground(column.getCustomForeground());
        }
        if (column.getCustomBackground() != null) {
            comp.setBackground(column.getCustomBackground());
        }
    }

    /** The key the row's formatter looks the row's market price up by: the row's contract. */
    public Object getPriceKey() {
        // Null for a row without a contract.
        return getContract();
    }

    public jclient.record.RecordFormatter getFormatter() {
        return formatter;
    }

    public void setFormatter(jclient.record.RecordFormatter formatter) {
        this.formatter = formatter;
    }

    public Object getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(Object currentPrice) {
        this.currentPrice = currentPrice;
    }

    /** The current price as the tooltip shows it; null while there is none. */
    public String getCurrentPriceToolTip() {
        // Any non-null price is turned to text by String.valueOf.
        return currentPrice == null ? null : String.valueOf(currentPrice);
    }

    public boolean isGroupRow() {
        return groupRow;
    }

    public void setGroupRow(boolean groupRow) {
        this.groupRow = groupRow;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public Object getBidSize() {
        return bidSize;
    }

    public void setBidSize(Object bidSize) {
        this.bidSize = bidSize;
    }

    public double getBidSizeValue() {
        return bidSizeValue;
    }

    public void setBidSizeValue(double bidSizeValue) {
        this.bidSizeValue = bidSizeValue;
    }

    public jclient.Contract2 getDisplayContract() {
        return displayContract;
    }

    public void setDisplayContract(jclient.Contract2 displayContract) {
        this.displayContract = displayContract;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public jtable.basic.ColumnedTableModel getModel() {
        return model;
    }

    public void setModel(jtable.basic.ColumnedTableModel model) {
        this.model = model;
    }

    public boolean isPortfolioRow() {
        return portfolioRow;
    }

    public void setPortfolioRow(boolean portfolioRow) {
        this.portfolioRow = portfolioRow;
    }

    public boolean isExpandable() {
        return expandable;
    }

    public void setExpandable(boolean expandable) {
        this.expandable = expandable;
    }

    public boolean isParentRow() {
        return parentRow;
    }

    public void setParentRow(boolean parentRow) {
        this.parentRow = parentRow;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isParent() {
        return parent;
    }

    public void setParent(boolean parent) {
        this.parent = parent;
    }

    /**
     * Reads the order2 flag, which is independent of getOrder and the order object it returns.
     */
    public boolean isOrder() {
        return order2;
    }

    public void setOrder2(boolean order2) {
        this.order2 = order2;
    }

    public boolean isChild() {
        return child;
    }

    public void setChild(boolean child) {
        this.child = child;
    }

    public boolean isPinned() {
        return pinned;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public jalrotor.def.AccountSpec getAccount() {
        return account;
    }

    public void setAccount(jalrotor.def.AccountSpec account) {
        this.account = account;
    }

    public boolean hasPosition() {
        return position;
    }

    public void setPosition(boolean position) {
        this.position = position;
    }

    public boolean isSection() {
        return section;
    }

    public void setSection(boolean section) {
        this.section = section;
    }

    public belvalio.NamedDefaultKey getNamedDefaultKey() {
        return namedDefaultKey;
    }

    public void setNamedDefaultKey(belvalio.NamedDefaultKey namedDefaultKey) {
        this.namedDefaultKey = namedDefaultKey;
    }

    public boolean isStartingEdit() {
        return startingEdit;
    }

    public void setStartingEdit(boolean startingEdit) {
        this.startingEdit = startingEdit;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

    public int getHitCode() {
        return hitCode;
    }

    public void setHitCode(int hitCode) {
        this.hitCode = hitCode;
    }

    private feature.description.Description description;

    public feature.description.Description getDescription() {
        return description;
    }

    public void setDescription(feature.description.Description description) {
        this.description = description;
    }

    /**
     * Each row starts with its own column set, table and record, built at construction; the
     * setters below replace them.
     */
    private jclient.ColumnRowColumnSet columnSet = new jclient.ColumnRowColumnSet();

    public jclient.ColumnRowColumnSet getColumnSet() {
        return columnSet;
    }

    public void setColumnSet(jclient.ColumnRowColumnSet columnSet) {
        this.columnSet = columnSet;
    }

    private jclient.ColumnRowColumnTable columnTable = new jclient.ColumnRowColumnTable();

    public jclient.ColumnRowColumnTable getColumnTable() {
        return columnTable;
    }

    public void setColumnTable(jclient.ColumnRowColumnTable columnTable) {
        this.columnTable = columnTable;
    }

    private jclient.ColumnRowRecord record2 = new jclient.ColumnRowRecord();

    public jclient.ColumnRowRecord getRecord() {
        return record2;
    }

    public void setRecord2(jclient.ColumnRowRecord record2) {
        this.record2 = record2;
    }

    /**
     * Like the earlier fields, these are plain values with accessors and no synchronization.
     */
    private Object data;
    private Object symbol;
    private jclient.Contract2[] contracts;
    private Object value;
    private long snapshotKey;
    private boolean priceFormat;
    private long dataKey;
    private String securityKey;
    private Object parentRow2;

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public Object getSymbol() {
        return symbol;
    }

    public void setSymbol(Object symbol) {
        this.symbol = symbol;
    }

    public jclient.Contract2[] getContracts() {
        return contracts;
    }

    public void setContracts(jclient.Contract2[] contracts) {
        this.contracts = contracts;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public long getSnapshotKey() {
        return snapshotKey;
    }

    public void setSnapshotKey(long snapshotKey) {
        this.snapshotKey = snapshotKey;
    }

    public boolean getPriceFormat() {
        return priceFormat;
    }

    public void setPriceFormat(boolean priceFormat) {
        this.priceFormat = priceFormat;
    }

    public long getDataKey() {
        return dataKey;
    }

    /** The key of the data the row shows for the contract: the row's own key. */
    public long getDataKey(Contract2 contract) {
        // The contract argument is not read; every contract maps to the row's single data key.
        return getDataKey();
    }

    public void setDataKey(long dataKey) {
        this.dataKey = dataKey;
    }

    public String getSecurityKey() {
        return securityKey;
    }

    public void setSecurityKey(String securityKey) {
        this.securityKey = securityKey;
    }

    /**
     * Returns the object set by setParentRow2, unrelated to the boolean that isParentRow reads.
     */
    public Object getParentRow() {
        return parentRow2;
    }

    public void setParentRow2(Object parentRow2) {
        this.parentRow2 = parentRow2;
    }

    public static boolean isBlank(ColumnRow row) {
        // Short-circuits, so a null row counts as blank without being dereferenced.
        return row == null || row.getContract() == null;
    }

    public void enableVolatileColumns() {
        // Each enable/disable pair writes a fixed group name. isColumnGroupEnabled must be asked
        // with exactly that string, including case, to see the result.
        setColumnGroup("Volatile", true);
    }

    public void disableVolatileColumns() {
        setColumnGroup("Volatile", false);
    }

    public void enableMaColumns() {
        setColumnGroup("Ma", true);
    }

    public void disableMaColumns() {
        setColumnGroup("Ma", false);
    }

    public void enableFundamentalsColumns() {
        setColumnGroup("Fundamentals", true);
    }

    public void disableFundamentalsColumns() {
        setColumnGroup("Fundamentals", false);
    }

    public void enableIssuerColumns() {
        setColumnGroup("Issuer", true);
    }

    public void disableIssuerColumns() {
        setColumnGroup("Issuer", false);
    }

    public void enableModelColumns() {
        setColumnGroup("Model", true);
    }

    public void disableModelColumns() {
        setColumnGroup("Model", false);
    }

    public void enableSectionColumns() {
        setColumnGroup("Section", true);
    }

    public void disableSectionColumns() {
        setColumnGroup("Section", false);
    }

    public void enableFlaggedColumns() {
        setColumnGroup("Flagged", true);
    }

    public void disableFlaggedColumns() {
        setColumnGroup("Flagged", false);
    }

    public void enableSqColumns() {
        setColumnGroup("Sq", true);
    }

    public void disableSqColumns() {
        setColumnGroup("Sq", false);
    }

    /** Whether the row can be selected. */
    public boolean isSelectable() {
        // Always true here; a subclass can override it to refuse selection.
        return true;
    }

    /** Whether the row is shown. */
    public boolean isVisibleRow() {
        return true;
    }

    private jclient.Contract2 alternateContract;

    /** The contract that coloring columns read: the row's own contract unless another was set. */
    public jclient.Contract2 getAlternateContract() {
        // Falls back to getContract, so it is null only when neither contract is set.
        return alternateContract != null ? alternateContract : getContract();
    }

    public void setAlternateContract(jclient.Contract2 alternateContract) {
        this.alternateContract = alternateContract;
    }

    private boolean sparse;

    /** Whether the row is shown in a sparse table, with its own columns. */
    public boolean isSparse() {
        // False until markSparse is called; markSparse and unmarkSparse simply set it.
        return sparse;
    }

    public void markSparse() {
        sparse = true;
    }

    public void unmarkSparse() {
        sparse = false;
    }

    /** Starts the row's market data, as its table becomes active. */
    public void subscribe() {
        // In this class subscribing only sets the flag that isSubscribed reports; unsubscribe
        // clears it.
        setSubscribed(true);
    }

    /** Stops the row's market data, as its table becomes inactive. */
    public void unsubscribe() {
        setSubscribed(false);
    }

    /** Draws the row's cell of the column in the table: the column renders the row. */
    public void render(jtable.row.AbstractTableRow table, jcolumn.Column column, java.awt.Component comp,
            boolean rowSelected, boolean cellSelected) {
        // A null column draws nothing. The row passes itself and rowSelected, so the column
        // decides how the cell looks.
        if (column != null) {
            column.renderCell(this, rowSelected, comp);
        }
    }

    /** Styles the renderer component of one of the row's cells; rows with own rendering override. */
    public void renderCell(jtable.jtsrow.TableContext rowData, jtable.basic.IColumn column, java.awt.Component component,
            boolean selected, boolean focused) {
    }

    /** A cell of the row was clicked. */
    public void handleMouseClick(jtable.jtsrow.TableContext rowData, jtable.basic.IColumn column, java.awt.event.MouseEvent event) {
    }

    public boolean isCellEditable(jtable.jtsrow.TableContext rowData, jtable.basic.IColumn column) {
        // No cell is editable unless a subclass overrides this.
        return false;
    }

    /** The editor of an editable cell; null for the table's default editor. */
    public javax.swing.table.TableCellEditor getCellEditor(jtable.jtsrow.TableContext rowData, jtable.basic.IColumn column) {
        return null;
    }

    /** Takes the value edited into a cell. */
    public void setCellValue(jtable.jtsrow.TableContext rowData, jtable.basic.IColumn column, Object value) {
    }

    public void prepareEditor(jtable.jtsrow.TableContext rowData, jtable.basic.IColumn column, java.awt.Component component,
            boolean isEditor) {
    }

    /** The row became part of a shown table. */
    public void onActivate() {
    }

    /** The row left the shown table. */
    public void onDeactivate() {
    }

    /** The layout's column at the index. */
    public jcolumn.Column getColumn(jcolumn.Layout layout, int column) {
        // Delegates to the layout, so index checks and the result for a bad index are the
        // layout's.
        return layout.getColumn(column);
    }

    /** Orders rows by their ids. */
    public int compareRows(ColumnRow row) {
        // Integer.compare cannot overflow the way subtracting ids could. Rows that share an id
        // after reset() compare as 0.
        return Integer.compare(getId(), row.getId());
    }

    public int compareTo(Object o) {
        // Casts without checking, so a non-ColumnRow argument throws ClassCastException and null
        // throws NullPointerException inside compareRows.
        return compareRows((ColumnRow) o);
    }

    /**
     * Keyed by any column object through its equals and hashCode. Setting a column twice keeps
     * only the last value.
     */
    private final java.util.Map<Object, Double> columnValues = new java.util.HashMap<Object, Double>();

    /** The number the row holds for the column; 0 when none was set. */
    public double getValue(Object column, boolean alternate) {
        Double value = columnValues.get(column);
        // A column that was never set yields 0, not Double.MAX_VALUE, so format shows it as "0.0"
        // or similar instead of an empty cell.
        return value == null ? 0 : value.doubleValue();
    }

    public void setValue(Object column, double value) {
        // Overwrites any earlier value for the same column.
        columnValues.put(column, Double.valueOf(value));
    }

    /** Whether the row has market data of its contract to show in the view. */
    public boolean hasData(jclient.TopView view) {
        Contract2 contract = getContract();
        // The checks run left to right, so hasMarketData is called only on a non-null contract.
        // View NONE never has data, whatever the contract holds.
        return view != jclient.TopView.NONE && contract != null && contract.hasMarketData();
    }

    /** The view the row's sorting reads the contract's data from: the row's own. */
    public jclient.TopView getSortTopView(Contract2 contract) {
        // Goes through getTopView(contract), so a subclass that picks a view per contract changes
        // sorting as well.
        return getTopView(contract);
    }

    /** Whether the row's data of the view can be shown: the same as hasData. */
    public boolean isAvailable(jclient.TopView view) {
        return hasData(view);
    }

    /** Whether the row's data of the view is live: there is some and it is not frozen. */
    public boolean isTicking(jclient.TopView view) {
        // hasData runs first and guarantees a non-null contract before isFrozen is called.
        return hasData(view) && !getContract().isFrozen();
    }

    /** The key of the market data the row shows: the row's data key. */
    public long getMarketDataKey() {
        return getDataKey();
    }

    /** Whether the row shows its contract's data in the view: rows show only their own view. */
    public boolean isDisplayedIn(jclient.TopView view) {
        // Compares by identity with the row's single view. A null view or NONE is never displayed,
        // even when the row's own view is NONE.
        return view != null && view != jclient.TopView.NONE && view == getTopView();
    }

    /** The key of the snapshot the row shows for the contract: the row's own snapshot key. */
    public long getSnapshotKeyFor(Contract2 contract) {
        // The contract argument is not read; the row's snapshot key is returned for any contract.
        return getSnapshotKey();
    }

    private Object quoteKey;

    /** The key of the contract quote the row shows; null for none. */
    public Object getQuoteKey() {
        // Null until setQuoteKey is called.
        return quoteKey;
    }

    public void setQuoteKey(Object quoteKey) {
        this.quoteKey = quoteKey;
    }
}
