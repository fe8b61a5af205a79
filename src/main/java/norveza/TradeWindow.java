package norveza;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import feature.mdbuttons.Toolbar;
import jalrotor.AccountFilter;
import jclient.AppContext;
import jclient.Contract2;
import jclient.Order;
import jcolumn.Columns;
import jtable.basic.ColumnList;
import lannovio.BookDepthSource;
import lannovio.BookEntry;
import lannovio.BulkQuery;
import norveza.columns.ClickTraderBookColumn;
import norveza.columns.ClickTraderHistogramColumn;
import norveza.columns.ClickTraderPLColumn;
import norveza.order.LimitPricePoint;
import trader.common.tag.ActionTags;

/**
 * The price ladder of a click trader window: one row per price step around the centre price, the
 * columns of the window's mode, the sizes the server's book rests at each price, and the orders of
 * the window's contract.
 */
public class TradeWindow extends AbstractTableModel {

    private static final long serialVersionUID = 1L;

    /** Whether a drag of an order is under way. */
    public static class DragState {
        private boolean dragging;

        public boolean isDragging() {
            return dragging;
        }

        public void setDragging(boolean dragging) {
            this.dragging = dragging;
        }
    }

    /** Takes the account filter of the ladder's orders. */
    public interface AccountFilterTarget {
        void setAccountFilter(AccountFilter filter);
    }

    private final ClickTraderWindow2 window;
    private final ClickTraderOrders orders = new ClickTraderOrders();
    private final List<ComponentOwner> rows = new ArrayList<ComponentOwner>();
    private final DragState dragState = new DragState();
    private final ClickHandler clickHandler = new ClickHandler();
    private ClickTraderBaseModel trader;
    private AccountFilterTarget accountFilterTarget;
    private Toolbar buttons;
    /**
     * NaN until the first setCenterPrice; while it is NaN, center builds no rows.
     */
    private double centerPrice = Double.NaN;
    /**
     * 0.01 until a positive step is given.
     */
    private double priceStep = 0.01;
    private boolean autoCenter = true;
    private boolean centered;
    private boolean destroyed;
    /** The market depth of the window's contract, which the bid and ask size columns show. */
    private final BookDepthSource book = new BulkQuery(null) {
        @Override
        public void setDepth(Depth depth) {
            super.setDepth(depth);
            // Every depth update redraws the whole table, since a size at any row may change.
            fireTableDataChanged();
        }
    };

    private TradeWindow(ClickTraderWindow2 window) {
        this.window = window;
    }

    public static TradeWindow create(ClickTraderWindow2 window) {
        return new TradeWindow(window);
    }

    public ClickTraderWindow2 getWindow() {
        return window;
    }

    /** The window of the ladder, as the owner of its dialogs. */
    public ClickTraderWindow2 getFrame() {
        return window;
    }

    public ClickTraderConfig getConfig() {
        return window.getConfig();
    }

    public ClickTraderOrders getOrders() {
        return orders;
    }

    public ClickTraderBaseModel getTrader() {
        return trader;
    }

    /** Makes the column model of the configured mode and loads the contract's orders. */
    public void init() {
        ClickTraderMode mode = getConfig().getMode();
        // With no configured mode, the default mode builds the trader.
        trader = (mode == null ? ClickTraderMode.DEFAULT : mode).createTrader(getConfig(), this);
        trader.setColumns(configuredColumns());
        orders.loadOrders(window.getContract());
        // Fired last, so the table rebuilds its columns from the new trader and its columns.
        fireTableStructureChanged();
    }

    /**
     * The book's columns (bid size, price, ask size; the sizes when the config displays them), the
     * configured columns, and the P&L and histogram columns last when the config shows them.
     */
    private ColumnList configuredColumns() {
        ColumnList columns = new ColumnList();
        // Without displayed sizes there are no bid or ask columns, and clicks on the ladder send
        // nothing.
        if (getConfig().getDisplaySize()) {
            columns.add(new ClickTraderBookColumn(ClickTraderBookColumn.BID_ID, ActionTags.BID_SIZE));
        }
        columns.add(new ClickTraderBookColumn(ClickTraderBookColumn.PRICE_ID, ActionTags.PRICE));
        if (getConfig().getDisplaySize()) {
            columns.add(new ClickTraderBookColumn(ClickTraderBookColumn.ASK_ID, ActionTags.ASK_SIZE));
        }
        Columns configured = getConfig().createColumns();
        // A config with no columns of its own adds none.
        if (configured != null) {
            columns.addAll(configured);
        }
        if (getConfig().getDisplayPL()) {
            columns.add(new ClickTraderPLColumn());
        }
        if (getConfig().getPriceHistogram()) {
            columns.add(new ClickTraderHistogramColumn());
        }
        return columns;
    }

    /** Builds the mode's column model again after the mode changed. */
    public void modeChanged() {
        // init reloads the orders as well, and center then rebuilds the rows for the new columns.
        init();
        center();
    }

    public void onConfigUpdated() {
        fireTableStructureChanged();
    }

    public void setButtons(Toolbar buttons) {
        this.buttons = buttons;
    }

    public Toolbar getButtons() {
        return buttons;
    }

    public AccountFilterTarget getAccountFilterTarget() {
        return accountFilterTarget;
    }

    public void setAccountFilterTarget(AccountFilterTarget target) {
        this.accountFilterTarget = target;
    }

    public DragState getDragState() {
        return dragState;
    }

    public boolean isAutoCenter() {
        return autoCenter;
    }

    public void setAutoCenter(boolean autoCenter) {
        this.autoCenter = autoCenter;
    }

    /** Pauses or resumes centring the ladder on each new price. */
    public void setAutoRecenter(boolean autoRecenter) {
        setAutoCenter(autoRecenter);
    }

    public ClickHandler clickHandler() {
        return clickHandler;
    }

    /** Handles a click on the ladder's recenter area: centres the ladder. */
    public class ClickHandler {
        public void handleClick() {
            center();
        }
    }

    public boolean isCentered() {
        return centered;
    }

    public void setCentered(boolean centered) {
        this.centered = centered;
    }

    /** Sets the price the ladder is built around and the step between its rows. */
    public void setCenterPrice(double price, double step) {
        centerPrice = price;
        // A step of 0 or less keeps the previous step, so the division in center never uses zero.
        if (step > 0) {
            priceStep = step;
        }
        // With auto centring off the rows stay in place, except when there are none yet.
        if (autoCenter || rows.isEmpty()) {
            center();
        }
    }

    /** Builds the rows again around the centre price. */
    public void center() {
        rows.clear();
        // There are always 2 × half + 1 rows: 20 configured rows give 21, and 0 or 1 give 3.
        int half = Math.max(1, getConfig().getNumRows() / 2);
        if (!Double.isNaN(centerPrice)) {
            // whole ticks from the centre, so that each row's price is the tick's own (20.10, not 20.099999999999998)
            java.math.BigDecimal step = java.math.BigDecimal.valueOf(priceStep);
            // Row 0 is the highest price: with a centre of 20.13, a step of 0.05 and half 2, the
            // rows are 20.25, 20.20, 20.15, 20.10, 20.05.
            long center = Math.round(centerPrice / priceStep);
            for (int i = -half; i <= half; i++) {
                rows.add(new ComponentOwner(step.multiply(java.math.BigDecimal.valueOf(center - i)).doubleValue()));
            }
        }
        // Set even when there is no price yet and no rows were built.
        centered = true;
        fireTableDataChanged();
    }

    public int getCenterRow() {
        // This is the row of the centre price: 21 rows give index 10.
        return rows.isEmpty() ? -1 : rows.size() / 2;
    }

    public List<ComponentOwner> getRows() {
        return rows;
    }

    /** The row whose price is nearest the order's price, or -1. */
    public int rowIndexOf(Order order) {
        if (order == null || rows.isEmpty()) {
            return -1;
        }
        double price = order.getLimitPrice();
        int best = -1;
        double bestDistance = Double.MAX_VALUE;
        for (int i = 0; i < rows.size(); i++) {
            double distance = Math.abs(rows.get(i).getPrice() - price);
            // Strictly less, so a tie keeps the earlier row, which has the higher price; an order
            // beyond the ladder maps to its end row.
            if (distance < bestDistance) {
                bestDistance = distance;
                best = i;
            }
        }
        return best;
    }

    /** The price row at the index, or null outside the ladder. */
    public ComponentOwner getOrderAt(int row) {
        return row < 0 || row >= rows.size() ? null : rows.get(row);
    }

    public int getPriceColumn() {
        return trader == null ? 0 : trader.getPriceColumn();
    }

    public void refresh() {
        fireTableDataChanged();
    }

    /** Drops the orders not yet sent. */
    public void cancelPending() {
        orders.clearOrders();
        fireTableDataChanged();
    }

    /** Follows the market depth of the contract in place of the last one's; null follows none. */
    public void follow(Contract2 contract) {
        book.follow(contract);
    }

    /**
     * The Cancel_All button: lists the working buy orders and the working sell orders of the
     * window's contract, each side in a cancel orders dialog by the button, whose Cancel_All
     * cancels them at the server.
     */
    public void cancelAll() {
        orders.loadOrders(window.getContract());
        ArrayList<Order> working = new ArrayList<Order>();
        // A null order list is treated like an empty one.
        if (orders.getOrders() != null) {
            for (Order order : orders.getOrders()) {
                // Only orders that are active and not finished are offered for cancelling.
                if (order.isActive() && !order.getState().isFinished()) {
                    working.add(order);
                }
            }
        }
        // The window must be showing, or its screen location cannot be read.
        java.awt.Point at = window.getLocationOnScreen();
        at.translate(40, 60);
        // Each of the two side values gets its own dialog over the same working list.
        for (int side : new int[] { 51, 52 }) {
            CancelOrdersDialog dialog = new CancelOrdersDialog(AppContext.getInstance(), this, working, side, at);
            // A dialog with nothing to cancel is disposed unseen; a shown one moves the next 30
            // pixels down and right so they do not overlap.
            if (!CancelOrdersDialog.getSelectedOrders(dialog).isEmpty()) {
                dialog.setVisible(true);
                at.translate(30, 30);
            } else {
                dialog.dispose();
            }
        }
    }

    /**
     * A click on a ladder cell: in the bid size column it buys at the row's price, in the ask size
     * column it sells there, as a limit order of the window's size.
     */
    public void clickAt(int row, int column) {
        // Clicks outside the ladder, or before the trader is built, are ignored.
        if (row < 0 || row >= rows.size() || trader == null || column < 0 || column >= getColumnCount()) {
            return;
        }
        int id = trader.getColumns().getColumnAt(column).getColid();
        if (id == ClickTraderBookColumn.BID_ID || id == ClickTraderBookColumn.ASK_ID) {
            // Clicks in any other column send nothing.
            new LimitPricePoint().sendOrder(window, id == ClickTraderBookColumn.BID_ID ? '1' : '2', rows.get(row).getPrice());
        }
    }

    public int getRowCount() {
        return rows.size();
    }

    public int getColumnCount() {
        return trader == null ? 0 : trader.getColumns().size();
    }

    @Override
    public String getColumnName(int column) {
        return trader == null ? "" : trader.getColumns().getColumnAt(column).getHeaderText();
    }

    /**
     * The price of a row, as the contract's price format shows it; in the bid and ask size columns,
     * the size the book rests at the row's price, blank for none.
     */
    public Object getValueAt(int row, int column) {
        // With no trader the price column is 0.
        if (column == getPriceColumn()) {
            return window.getContract().getPriceFormat().format(rows.get(row).getPrice());
        }
        int id = trader.getColumns().getColumnAt(column).getColid();
        if (id == ClickTraderBookColumn.BID_ID) {
            return sizeAt(book.getDepth().getBids(), rows.get(row).getPrice());
        }
        return id == ClickTraderBookColumn.ASK_ID ? sizeAt(book.getDepth().getAsks(), rows.get(row).getPrice()) : null;
    }

    /** The size of the book's levels at the price (within half a step), or null for none. */
    private Object sizeAt(List<BookEntry> levels, double price) {
        double size = 0;
        for (BookEntry level : levels) {
            // Levels within half a step are summed into the row: with a step of 0.05, a level at
            // 20.149 counts for the 20.15 row.
            if (Math.abs(level.getPrice() - price) < priceStep / 2) {
                size += level.getSize();
            }
        }
        // A total of 0 shows as a blank cell.
        return size == 0 ? null : jutils.StringUtils.format(size);
    }

    public void destroy() {
        // Set first, so centring callbacks that check isDestroyed stop touching the ladder.
        destroyed = true;
        // Stops following depth, so no further updates redraw the table.
        book.follow(null);
        rows.clear();
        orders.clearOrders();
        accountFilterTarget = null;
        buttons = null;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
