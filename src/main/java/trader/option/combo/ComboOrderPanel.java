/*
 * Shows one combo order as a single-row table for the contract supplied by the ComboListener and
 * keeps it in step with contract, price and order-state changes. A contract change requests
 * bid/ask midpoint prices, and PriceUpdateTask passes the arrival to onHavePrices only if the
 * contract is unchanged. onHavePrices either reuses a NEW order and sets its limit from market
 * data, or asks the order manager for a new untransmitted order. setOrder, reachable by helpers
 * through setOrderOf, binds an order, and onOrderState requests the next order once the current
 * one is submitted.
 */
package trader.option.combo;

import java.awt.BorderLayout;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;

import jclient.AppContext;
import jclient.Contract2;
import jclient.Order;
import jclient.OrderCreator;
import jclient.PriceType;

import jcolumn.Layout;
import jcolumn.LayoutKind;

import jfix.FixOrderState;

import syvivio.OrderType;

import jtable.basic.ColumnAutoResizer;
import jtable.layout.InputAcceptingModel;
import jtable.layout.LayoutTable;

import veldaren.ComboLayout;

import jutils.StringUtils;

import trader.common.data.table.RowDataModel;
import trader.common.tag.TagLabel;
import trader.option.OptionTrader;
import trader.order.OrderPanelContract;
import trader.order.OrderUpdateInfo;
import trader.order.WindowType;

/**
 * Panel with controls to manage a combo order.
 */
public class ComboOrderPanel extends JPanel implements OrderPanelContract, Observer {
    /**
     * A single renderer instance, built at class load, is shared by every panel.
     */
    public static final TableCellRenderer HEADER_RENDERER = new HeaderCellRenderer(new ComboHeaderRenderer());
    /** Column ids of the fixed layout. */
    private static final int[] COLUMN_IDS = {3055, 3130, 3180, 3210, 3220, 3297};

    private static AppContext marketData() {
        return AppContext.getInstance();
    }

    private final OptionTrader trader;
    private final ComboListener listener;

    /** Internal panel holding the table and its header. */
    private final JPanel tablePanel = new JPanel();
    /** Label shown once this panel is bound to an order. */
    private final JLabel titleLabel = new TagLabel("Place_order", ":");
    /** Current layout */
    private final Layout layout;
    /** Current layout model. */
    private final InputAcceptingModel model;
    /** Table showing the order row. */
    private final LayoutTable table;

    /** Currently set order to work with. */
    private Order currentOrder;

    /** Set to true once a new order has been requested after the current one was submitted. */
    private boolean sending;
    /** Ready flag, cleared whenever a new order is set. */
    private boolean ready;
    /** Defines whether the order price is taken from market data once prices are received. */
    private boolean sendAfterPrices = true;
    /** Set to true when the order price has been taken from market data. */
    private boolean pricesPending;

    /**
     * The contract is read from the listener on every call, so it can change between a price
     * request and its arrival.
     */
    private Contract2 getEc() {
        return listener.getContract();
    }

    public LayoutTable getTable() {
        return table;
    }


    /* ================================================================= */
    /* ===                       Components Setup                    === */
    /* ================================================================= */

    /**
     * Panel constructor.
     *
     * @param optionTrader being used by the panel.
     * @param listener     notified about the order shown by the panel.
     */
    public ComboOrderPanel(OptionTrader optionTrader, ComboListener listener) {
        this.trader = optionTrader;
        this.listener = listener;

        layout = LAYOUT.createLayout();

        ComboColumnLayout layoutModel = new ComboColumnLayout(this);

        model = new ComboPriceTable(this, layout, layoutModel, true);
        table = new ComboTable(model, optionTrader);

        // Auto-resizing is off so widths set by ComboColumnLayout, such as the fixed width of
        // column 3220, are kept.
        ColumnAutoResizer.swapIgnoreAutoResize(table, true);
        table.setRowSelectionAllowed(false);
        table.getColumnModel().setColumnMargin(5);
        table.setBackground(getBackground());
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        table.getTableHeader().setBackground(getBackground());
        // The header starts hidden; updateHeaderVisibility at the end of the constructor decides
        // whether it shows.
        table.getTableHeader().setVisible(false);

        tablePanel.setLayout(new java.awt.BorderLayout());
        tablePanel.add(table);
        // The table is not inside a JScrollPane, which would install the header itself, so the
        // header is placed above the table by hand.
        tablePanel.add(table.getTableHeader(), java.awt.BorderLayout.NORTH);

        // The title stays hidden until setOrder binds a first order.
        titleLabel.setVisible(false);

        setLayout(new ComboLayout());
        setBorder(new EmptyBorder(5, 0, 5, 0));
        add(titleLabel);
        add(tablePanel);
        updateHeaderVisibility();
    }


    /* ================================================================= */
    /* ===                       Event Handlers                     === */
    /* ================================================================= */

    /**
     * Invoked when the selected contract changes.
     */
    public void onECChanged() {
        // The old row is replaced at once by a placeholder holding Order.EMPTY, so the previous
        // contract's data is not shown while prices are pending. An NBBO_RELATIVE order is dropped
        // entirely through clearOrder, which cancels it if it is still NEW.
        if (currentOrder != null) { // update table if order exists
            model.clearRows();
            model.addRow(new RowDataModel(model, Order.EMPTY));
            model.fireTableDataChanged();
            if (currentOrder.getOrderType() == OrderType.NBBO_RELATIVE) clearOrder();
        }
        // With no contract or a non-combo contract, only the placeholder row remains and no prices
        // are requested.
        if (getEc() == null) return;
        if (!getEc().isCombo()) {
            StringUtils.log("Error: OptionTrader combo order for non-combo: " + Contract2.toDebugString(getEc()));
            return;
        }
        // The contract is captured now so PriceUpdateTask can discard the result if the selection
        // has moved on before prices arrive.
        Contract2 ec = getEc();

        getEc().getMarketData().requestPrices(PriceType.BIDASK_MIDPOINT, 2000, wrapRunnable(new PriceUpdateTask(this, ec)));
    }


    /**
     * Called by {@link trader.option.combo.PriceUpdateTask} once prices for the current contract have arrived.
     */
    private void onHavePrices() {
        // Without a NEW order to reuse (none, the EMPTY placeholder, or one past NEW such as a
        // submitted one), a fresh order is requested instead and this arrival sets no limit price.
        if (currentOrder == null || currentOrder == Order.EMPTY || currentOrder.getState() != FixOrderState.NEW) {
            createNewOrder();
            return;
        }
        // The NEW order is reused: it is moved to the new contract and its table row is rebuilt.
        currentOrder.setContract(getEc());
        sending = false;
        reloadTable();
        // Only while sendAfterPrices holds is the limit price overwritten by the market price.
        // Once ComboTableData clears that flag, the current limit price is kept.
        if (sendAfterPrices) {
            currentOrder.setLimitPrice(getEc().getMarketData().getPrice());
            pricesPending = true;
        }
        else pricesPending = false;
        currentOrder.fireChanged();
    }

    /**
     * Builds an untransmitted order for the trader's account, without confirmation, and passes
     * this panel to the order manager as the OrderPanelContract receiver. This method does not set
     * currentOrder; binding happens in setOrder.
     */
    void createNewOrder() {
        if (getEc() == null) {
            StringUtils.log("ComboOrderPanel.createNewOrder(): can't create order due to NULL ec");
            return;
        }
        OrderCreator oc = new OrderCreator(WindowType.OPT_TRADER_COMBO_PANEL);
        oc.setTransmit(false);
        oc.setShowConfirmation(false);
        oc.getOrder().setAccount(trader.getAccount());
        marketData().getOrderManager().createOrder(getEc(), oc, this);
    }

    /**
     * Order manager callbacks are not applied on the calling thread. A SetOrderTask is queued
     * through StringUtils.invokeLater instead.
     */
    public void onOrderUpdated(Order order, OrderUpdateInfo info) {
        SetOrderTask setOrder = new SetOrderTask(this, order);
        StringUtils.invokeLater(setOrder);
    }

    /**
     * Detaching first stops the previous order's updates from reaching this panel. sendAfterPrices
     * goes back to true, so the next price arrival sets the limit again. sending goes back to
     * false, so this order's submission will request a follow-up order.
     */
    private void setOrder(Order order) {
        detachOrder();
        currentOrder = order;
        sending = false;
        ready = false;
        pricesPending = sendAfterPrices = true;
        titleLabel.setVisible(true);
        reloadTable();
        trader.getComboView().refresh();
        // The panel subscribes only after the table has been rebuilt for the new order.
        currentOrder.addListener((Observer) this);
        listener.onOrderChanged(order);
    }

    /**
     * Invoked by {@link Order} object when the order state changes.
     *
     * @param o   the corresponding order object.
     * @param arg observer-specific update object.
     */
    public void update(java.util.Observable o, final Object arg) {
        // Updates whose argument is not an Order, including null, are ignored. The rest are
        // deferred through StringUtils.invokeLater in a StateOrderTask.
        if (!(arg instanceof Order)) return;
        Order order = (Order) arg;
        StateOrderTask orderState = new StateOrderTask(this, order);
        StringUtils.invokeLater(orderState);
    }

    /**
     * Must be called in AWT event dispatching thread to
     * process {@link Order} state change.
     */
    private void onOrderState(Order order) {
        if (order.getState() == FixOrderState.SUBMITTED) {
            // sending is set before createNewOrder so that further SUBMITTED notifications request
            // no other order until setOrder or onHavePrices clears the flag. On this first
            // submission the orders tab is selected and the legs panel is emptied.
            if (!sending) {
                trader.getFrame().getTabs().getOrdersTab().select();
                sending = true;
                createNewOrder();
                trader.getComboView().getLegsPanel().clear();
            }

            updateHeaderVisibility();
            updateColumns();
        }
        else {
            updateHeaderVisibility();
            updateColumns();
        }

        trader.getComboView().refresh();
    }


    /* ================================================================= */
    /* ===                         Layout Related                    === */
    /* ================================================================= */

    /** Sets combo columns according to the current order type. */
    private void updateColumns() {
        // Each optional column's visibility follows the current order type: 3220 with time in
        // force, 3230 with a trigger price, and 3350 and 3380 only for NBBO_RELATIVE. The first
        // two also need a real order, not null or EMPTY, while the NBBO check only needs a
        // non-null order.
        boolean showTif = (currentOrder != null) && (currentOrder != Order.EMPTY) && currentOrder.getOrderType().hasTimeInForce(currentOrder);
        layout.getColumns().setVisible(3220, showTif);

        boolean showTriggerPrice = (currentOrder != null) && (currentOrder != Order.EMPTY) && currentOrder.getOrderType().hasTriggerPrice();
        layout.getColumns().setVisible(3230, showTriggerPrice);

        boolean nbboRedraw = (currentOrder != null) && (currentOrder.getOrderType() == OrderType.NBBO_RELATIVE);
        layout.getColumns().setVisible(3350, nbboRedraw);
        layout.getColumns().setVisible(3380, nbboRedraw);

        // A single layout change is fired after all toggles rather than one after each.
        layout.fireLayoutChanged();
    }

    private void updateHeaderVisibility() {
        // The header shows for any real order type except DEFAULT_TYPE and STOP_LIMIT. For those
        // types, and with no order, it shows only if column 3190 is visible; for example, a
        // STOP_LIMIT order with 3190 hidden gets no header.
        boolean alwaysShown = !(currentOrder == null || currentOrder == Order.EMPTY || currentOrder.getOrderType() == OrderType.DEFAULT_TYPE || currentOrder.getOrderType() == OrderType.STOP_LIMIT);
        boolean showColumnHeader = alwaysShown || layout.getColumns().isVisible(3190);
        table.getTableHeader().setVisible(showColumnHeader);
    }

    private void reloadTable() {
        model.clearRows();
        // ComboTableData is used as the row so that activating it can change this panel's price
        // flags.
        model.addRow(new ComboTableData(this, model, currentOrder));
        model.fireTableDataChanged();
    }


    /* ================================================================= */
    /* ===                         Life Cycle                        === */
    /* ================================================================= */

    /**
     * Releases the current order and disposes the table.
     */
    public void destroy() {
        // clearOrder runs first so an unsent NEW order is cancelled and the listener detached
        // while the table and model still exist for reloadTable.
        clearOrder();
        table.destroy();
        model.destroy();
    }

    public void clearOrder() {
        // Only a NEW order is cancelled; orders in any other state are just detached. Afterwards
        // currentOrder is Order.EMPTY, never null, and the listener receives that placeholder.
        if (currentOrder != null && currentOrder != Order.EMPTY && currentOrder.getState() == FixOrderState.NEW) marketData().getOrderManager().cancelOrder(currentOrder, WindowType.OPT_TRADER_COMBO_PANEL);
        detachOrder();
        currentOrder = Order.EMPTY;
        reloadTable();
        listener.onOrderChanged(currentOrder);
    }

    private void detachOrder() {
        if (currentOrder == null) return;
        currentOrder.removeListener(this);
    }


    /* ================================================================= */
    /* ===                             Misc.                         === */
    /* ================================================================= */

    private static Runnable wrapRunnable(Runnable r) {
        return new WrappedRunnable(r);
    }

    /**
     * Fixed layout
     */
    public static final LayoutKind LAYOUT = new ComboColumnSpec("OptionTraderComboOrder", LayoutKind.EMPTY_COLUMN_IDS, COLUMN_IDS);

    /**
     * These static accessors let same-package helpers such as PriceUpdateTask and ComboTableData
     * reach private state and methods. Each setter returns the value it assigns.
     */
    static Contract2 ecOf(ComboOrderPanel panel) {
        return panel.getEc();
    }

    static void onHavePricesOf(ComboOrderPanel panel) {
        panel.onHavePrices();
    }

    static void setOrderOf(ComboOrderPanel panel, Order order) {
        panel.setOrder(order);
    }

    static void onOrderStateOf(ComboOrderPanel panel, Order order) {
        panel.onOrderState(order);
    }

    static boolean isReady(ComboOrderPanel panel) {
        return panel.ready;
    }

    static boolean setSendAfterPricesOf(ComboOrderPanel panel, boolean bool) {
        return panel.sendAfterPrices = bool;
    }

    static boolean setPricesPendingOf(ComboOrderPanel panel, boolean bool) {
        return panel.pricesPending = bool;
    }

    static boolean setReady(ComboOrderPanel panel, boolean bool) {
        return panel.ready = bool;
    }

    static boolean isPricesPending(ComboOrderPanel panel) {
        return panel.pricesPending;
    }

    void setReady(boolean bool) {
        ready = bool;
    }

    boolean isPricesPending() {
        return pricesPending;
    }

    /**
     * The table of the combo order panel; its cells can be edited only while the option trader is
     * editable.
     */
    static class ComboTable extends LayoutTable {
        private final OptionTrader trader;

        ComboTable(InputAcceptingModel model, OptionTrader trader) {
            super(model);
            this.trader = trader;
        }

        @Override
        public boolean isCellEditable(int row, int column) {
            // With no trader, editability is decided by the base table alone.
            return (trader == null || trader.isEditable()) && super.isCellEditable(row, column);
        }
    }
}
