package jalrotor.marketvalue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import jalrotor.PortfolioPosition;
import jalrotor.PortfolioType;

import belvalio.IContentProvider;

/**
 * The rows of the market value table: one node per currency and account, merged from the
 * positions pushed in; the columns are the visible ones of the layout.
 */
public class MarketValueModel extends AbstractTableModel implements trader.common.buttons.ModelSource {
    private final List<MarketValueColumn> columns;
    private final IContentProvider contentProvider;
    private final PortfolioType portfolioType;
    private final List<PositionNode> rows = new ArrayList<PositionNode>();

    public MarketValueModel(List<MarketValueColumn> columns, IContentProvider contentProvider, PortfolioType portfolioType) {
        this.columns = columns;
        this.contentProvider = contentProvider;
        this.portfolioType = portfolioType;
    }

    /**
     * Returns the live list, not a copy.
     */
    static List<PositionNode> getRows(MarketValueModel model) {
        return model.rows;
    }

    private boolean expanded = true;
    private final javax.swing.event.EventListenerList expandListeners = new javax.swing.event.EventListenerList();

    /** Whether the table shows all its rows opened; the expand button of the page switches it. */
    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        // When the state is unchanged, neither listeners nor the table hear anything.
        if (this.expanded == expanded) {
            return;
        }
        this.expanded = expanded;
        javax.swing.event.ChangeEvent event = new javax.swing.event.ChangeEvent(this);
        for (javax.swing.event.ChangeListener listener : expandListeners.getListeners(javax.swing.event.ChangeListener.class)) {
            listener.stateChanged(event);
        }
        // Listeners hear the new state before the table redraws.
        fireTableDataChanged();
    }

    public void addListener(javax.swing.event.ChangeListener listener) {
        expandListeners.add(javax.swing.event.ChangeListener.class, listener);
    }

    public IContentProvider getContentProvider() {
        return contentProvider;
    }

    public PortfolioType getPortfolioType() {
        return portfolioType;
    }

    public void addRow(PositionNode node) {
        rows.add(node);
    }

    /** Merges the position into the row of its currency and account, or adds a row for it. */
    public synchronized void updatePosition(PortfolioPosition position, boolean combine) {
        // For example, currency "EUR" and account A1 give "EUR/A1"; a null account gives
        // "EUR/null".
        String key = MarketValueTable.genRowValueKey(position.getCurrency(), position.getAccount());
        for (PositionNode node : rows) {
            // The first row whose findChildByKey matches takes the position, and the search stops
            // there.
            PositionNode found = node.findChildByKey(key);
            if (found != null) {
                found.mergePosition(position);
                fireTableDataChanged();
                return;
            }
        }
        // When no row matched, the position becomes a row of its own.
        rows.add(new PositionNode(null, position));
        fireTableDataChanged();
    }

    /** Drops all rows; they are built again from the next positions. */
    public synchronized void reload() {
        rows.clear();
        fireTableDataChanged();
    }

    private List<MarketValueColumn> visibleColumns() {
        List<MarketValueColumn> visible = new ArrayList<MarketValueColumn>();
        // Built again on each call, so hiding a column changes the count at once; the table still
        // needs a structure event to rebuild its columns.
        for (MarketValueColumn column : columns) {
            if (column.isVisible()) {
                visible.add(column);
            }
        }
        return visible;
    }

    @Override
    public synchronized int getRowCount() {
        return rows.size();
    }

    @Override
    public int getColumnCount() {
        return visibleColumns().size();
    }

    @Override
    public String getColumnName(int column) {
        // The column key doubles as the header text.
        return MarketValueColumn.getColumnId(visibleColumns().get(column));
    }

    public synchronized PositionNode getRow(int row) {
        return rows.get(row);
    }

    @Override
    public synchronized Object getValueAt(int row, int column) {
        // The column index counts visible columns only, and the key is what selects the value from
        // the row's position.
        return trader.portfolio.ValueFormatter.format(getColumnName(column), rows.get(row).getPosition(), true);
    }
}
