package jclient;

public class TabContent extends PageModel {
    private boolean editing;
    private boolean autoScroll;
    private int rowCount;
    private jclient.TabContent parentPage;

    public boolean isEditing() {
        return editing;
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
    }

    public void setAutoScroll(boolean autoScroll) {
        this.autoScroll = autoScroll;
    }

    public int getRowCount() {
        return rowCount;
    }

    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }

    public jclient.TabContent getParentPage() {
        return parentPage;
    }

    public void setParentPage(jclient.TabContent parentPage) {
        this.parentPage = parentPage;
    }

    private jclient.TabContentTable table = new jclient.TabContentTable();

    public jclient.TabContentTable getTable() {
        return table;
    }

    public void setTable(jclient.TabContentTable table) {
        this.table = table;
    }

    private final jclient.TabContentModel model = new jclient.TabContentModel();

    /** The rows (orders) of the page. */
    public jclient.TabContentModel getModel() {
        return model;
    }

    /** The row of the order; -1 when the page does not show it. */
    public int indexOf(Order order) {
        // The search runs over a copy of the rows and uses equals.
        return model.getRows().indexOf(order);
    }

    /** Gives the creator the settings of the page before it makes an order: its origin. */
    public void prepareCreator(OrderCreator creator) {
        // An origin already set is kept; only a missing one defaults to MAIN_WIN.
        if (creator.getOrigin() == null) {
            creator.setOrigin(trader.order.WindowType.MAIN_WIN);
        }
    }

    /**
     * Makes the creator's order for the contract and shows it as a new row of the page; the
     * transmit mode is told the order.
     */
    public Order submit(Instrument2 contract, OrderCreator creator, trader.order.TransmitMode mode) {
        // An instrument that is not a Contract2 gives an order with no contract.
        Order order = new Order(contract instanceof Contract2 ? (Contract2) contract : null, creator.getOrigin());
        order.setSide(creator.getSide());
        // The cast to int drops any fraction; with a double quantity, 2.7 becomes 2.
        order.setQuantity((int) creator.getQuantity());
        order.setTotalQuantity((int) creator.getQuantity());
        if (creator.getOrderType() != null) {
            order.setOrderType(creator.getOrderType());
        }
        // Double.MAX_VALUE means no limit price, and the order then keeps its own.
        if (creator.getLimitPrice() != Double.MAX_VALUE) {
            order.setLimitPrice(creator.getLimitPrice());
        }
        // The row is added and the count updated before the change event, so listeners see the new
        // count. The mode is told last, once the row shows.
        model.add(order);
        setRowCount(model.getRows().size());
        table.dataTableModel().fireTableDataChanged();
        mode.onOrderCreated(order);
        return order;
    }

    /** The page whose orders a mass edit works on: this page. */
    public Object getEditContext() {
        return this;
    }

    /** Updates the page's orders that the settings choose. */
    public void applyPriceUpdate(trader.order.OrderSettings settings) {
        // Only Order rows get a modification; other rows are skipped.
        java.util.List list = new java.util.ArrayList();
        for (Object row : model.getRows()) {
            if (row instanceof Order) {
                veldaren.massedit.OrderModification m = new veldaren.massedit.OrderModification();
                m.setOrder((Order) row);
                list.add(m);
            }
        }
        // The editor works on the rows as copied now, so rows added later are not edited.
        new veldaren.massedit.MassEditor(list, settings).start();
    }

    /** Ends a running edit of the page's rows. */
    public void stopEditing() {
        setEditing(false);
    }

    /** The page the tab shows, that rows are pasted into: the tab itself. */
    public TabContent page() {
        return this;
    }
}
