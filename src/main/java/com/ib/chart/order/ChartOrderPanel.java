/*
 * Keeps the chart's orders in step with the session's order manager. The constructor registers the
 * panel as a listener and then calls reload. Each order event is turned into a
 * DeferredOrderCheckTask on the event thread, which calls back into checkOrder, and checkOrder
 * updates the shared OrderChartModel. The model, the highlight fields and the pending flags in
 * OrderChartHolder are shared with the package's tasks through the static accessors at the end.
 * Redraws are coalesced through the holder's refresh-pending flag. Once dispose sets the disposed
 * flag, every entry point returns early.
 */
package com.ib.chart.order;

import static jutils.ChartLogWriter.DebugArea.TRADER;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;

import javax.swing.SwingUtilities;

import jclient.AppContext;
import jclient.Contract2;
import jclient.OrderListener;

import cybezo.settings.ChartWindowConfig;

import jutils.AppLogger;

import com.ib.chart.ChartContracts;
import com.ib.chart.charting.plot.ChartPlot;
import com.ib.chart.data.ChartData;

import trader.common.IdSet;
import trader.order.OrderManager;

/**
 * The orders of one chart: it follows the session's orders, keeps a chart order for each order on
 * one of the chart's contracts (and for the scale order being edited), answers which order or
 * glyph lies under the mouse, and has the chart's order plots redrawn when they change.
 */
public class ChartOrderPanel implements OrderListener, solleza.TraderContext {

    // Defaults to false; when set, the tasks and rules of this package skip their checks.
    public static boolean skipChecks;

    private final AppContext client;
    private final ChartContracts contracts;
    private final ChartData chartData;
    private final ChartWindowConfig config;
    private final boolean backgroundLoad;
    /**
     * Holds the chart orders, the active (working) subset and the current selection; every query
     * and hit test reads from it.
     */
    private final OrderChartModel model = new OrderChartModel();
    /**
     * Carries the check-pending and refresh-pending flags that the queued tasks set and clear
     * between this panel and the event thread.
     */
    private final OrderChartHolder owner = new OrderChartHolder(this);
    /**
     * Copy-on-write, so a painter added while another thread iterates the list does not disturb
     * that iteration; the first entry is treated as the primary plot by getOrderPlot.
     */
    private final List<ChartOrderPainter> painters = new CopyOnWriteArrayList<ChartOrderPainter>();
    /** The scale order shown while it is edited; the no-arg instance stands for none. */
    private ChartOrder scaleOrder = new ChartOrder();
    /**
     * Highlight state set by setHighlight from hit tests; it is compared by identity, so only a
     * different object triggers a redraw.
     */
    private Order highlightedOrder;
    private OrderGlyph highlightedGlyph;
    /**
     * Volatile because it is written by the UI and read by tasks that may run on other threads.
     */
    private volatile boolean refreshSuspended;
    /**
     * Volatile so that order callbacks arriving on the order manager's thread see a dispose made
     * on another thread.
     */
    private volatile boolean disposed;

    public ChartOrderPanel(AppContext client, ChartContracts contracts, ChartData chartData, ChartWindowConfig config, boolean backgroundLoad) {
        this.client = client;
        this.contracts = contracts;
        this.chartData = chartData;
        this.config = config;
        this.backgroundLoad = backgroundLoad;
        // The listener is added before reload takes its snapshot, so an order added in between is
        // not lost. If it is reported twice, checkOrder finds the existing chart order and does
        // not create a second.
        OrderManager orders = getOrderManager();
        if (orders != null)
            orders.addListener(this);
        reload();
    }

    /** The context the chart's orders are transmitted and cancelled through: this panel. */
    public solleza.TraderContext getFrame() {
        return this;
    }

    @Override
    public OrderManager getOrderManager() {
        // With no client there is no order manager; every caller checks for null and then skips
        // listening or locking.
        return client == null ? null : client.getOrderManager();
    }

    public ChartWindowConfig getSettings() {
        return config;
    }

    private final trader.action.TradeActions tradeActions = new trader.action.TradeActions();

    /** The trading actions (buy, sell, ...) of the chart's order panel. */
    public trader.action.TradeActions getTradeActions() {
        return tradeActions;
    }

    public String getAccountId() {
        return client == null ? null : client.getAccountId();
    }

    /** The chart's contracts: the positions the chart trader shows. */
    public IdSet getPositions() {
        return contracts;
    }

    //=========================================================================
    // orders

    /** Takes the session's orders again: those on the chart's contracts are shown. */
    public void reload() {
        // Also guards the deferred reload queued by ordersReset, since the panel may be disposed
        // before that task runs.
        if (disposed)
            return;
        OrderManager orders = getOrderManager();
        if (orders != null) {
            // Iterates over a copy, so changes the manager makes to its own list during the checks
            // cannot break the loop.
            for (jclient.Order order : new ArrayList<jclient.Order>(orders.getOrders()))
                checkOrder(order, false, false);
        }
        // A chart loaded in the background is redrawn on a later pass of the event thread.
        if (backgroundLoad) {
            // The flag marks the check as queued before the task is posted, so OwnerCheckTask can
            // see and clear it when it runs.
            owner.setCheckPending(true);
            SwingUtilities.invokeLater(new OwnerCheckTask(this));
        } else {
            scheduleRefresh();
        }
    }

    /**
     * All four change callbacks do the same thing: the order is checked again later on the event
     * thread, and their extra arguments are ignored.
     */
    public void onAdded(jclient.Order order, boolean addToModel) {
        followOrder(order);
    }

    public void orderChanged(jclient.Order order) {
        followOrder(order);
    }

    public void orderStateChanged(jclient.Order order, boolean active) {
        followOrder(order);
    }

    public void orderUpdated(jclient.Order order, boolean flag) {
        followOrder(order);
    }

    public void onRemoved(jclient.Order order) {
        // A redraw is scheduled only when the model's removal reports true; otherwise nothing on
        // the chart changed.
        if (!disposed && model.removeOrder(order))
            scheduleRefresh();
    }

    public void onClear() {
        if (!disposed && model.removeAllOrders())
            scheduleRefresh();
    }

    public void ordersReset() {
        // The whole order list is taken again on the event thread, not from the calling thread.
        if (!disposed)
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    reload();
                }
            });
    }

    /** The order came or changed: it is checked again on the event thread. */
    void followOrder(jclient.Order order) {
        if (disposed || order == null)
            return;
        // Deferred with select false, so an incoming order never changes the user's selection.
        SwingUtilities.invokeLater(new DeferredOrderCheckTask(owner, order, false));
    }

    private boolean isOnChart(jclient.Order order) {
        Contract2 contract = order.getContract();
        // A chart with no contracts shows no orders, and neither does an order with no contract.
        return contracts != null && contract != null && contracts.isActive(contract);
    }

    /**
     * Brings the chart's record of the order up to date: an order on one of the chart's contracts
     * gets a chart order, and is active while it is not completed. True when the chart shows it.
     */
    private boolean checkOrder(jclient.Order order, boolean select, boolean scale) {
        if (disposed || order == null)
            return false;
        // Looked up before the contract test so that an order which left the chart's contracts can
        // be dropped.
        ChartOrder co = model.findOrder(order);
        if (!isOnChart(order)) {
            // An order moved to another contract leaves the chart.
            if (co != null)
                model.removeOrder(order);
            // Returns true for a removed order because the chart displayed it until now; an order
            // that was never shown returns false.
            return co != null;
        }
        if (co == null) {
            // The scale flag is used only when the chart order is created; an existing chart order
            // keeps the flag it was made with.
            co = new ChartOrder(order, this, scale);
            co.register();
            model.addOrder(co);
        }
        // Runs on every check, not only on creation, so a changed price or quantity is taken up
        // again.
        co.initialize();
        co.setVisible(true);
        // A completed order keeps its chart order but leaves the active set, so hit tests and
        // hasPendingOrders no longer see it.
        model.updateOrder(co, !order.isCompleted());
        if (select)
            model.select(co, null);
        return true;
    }

    public ChartOrder getChartOrder(jclient.Order order) {
        return model.findOrder(order);
    }

    public Collection getActiveOrders() {
        return model.getActiveOrders();
    }

    public Order getSelectedOrder() {
        return model.getSelectedOrder();
    }

    public OrderGlyph getSelectedGlyph() {
        return model.getSelectedGlyph();
    }

    /** The order line (glyph) under the mouse at the last hit test, or null. */
    public OrderGlyph getActiveGroup() {
        return getHighlightedGlyph();
    }

    /** The chart order under the mouse at the last hit test, or null. */
    public ChartOrder getActiveOrder() {
        Order order = getHighlightedOrder();
        // Also returns null when nothing is highlighted, since instanceof is false for null.
        return order instanceof ChartOrder ? (ChartOrder) order : null;
    }

    public boolean selectOrder(jclient.Order order) {
        // Only a real change of selection costs a redraw.
        boolean changed = model.selectOrder(order);
        if (changed)
            scheduleRefresh();
        return changed;
    }

    /** Steps the selection to the next order up (dir > 0) or down by price. */
    public boolean selectAdjacent(int dir) {
        boolean changed = model.selectAdjacent(dir);
        if (changed)
            scheduleRefresh();
        return changed;
    }

    /** Clears the selection and the highlight. */
    public void clearOrder() {
        // Calls refresh directly instead of scheduling, so the cleared state is drawn at once;
        // setHighlight has already queued a refresh as well.
        model.select(null, null);
        setHighlight(null, null);
        refresh();
    }

    /** Orders with no time range span the whole chart: all working orders. */
    boolean isExtended(ChartOrder order) {
        // A chart order with no underlying order, or one whose order is completed, is not
        // extended.
        return order.getOrder() != null && !order.getOrder().isCompleted();
    }

    /** An order sent and not yet answered by the server is flagged: it may not be edited. */
    boolean isFlagged(jclient.Order order) {
        OrderManager orders = getOrderManager();
        return orders != null && orders.isLocked(order);
    }

    /** True while any working order of the chart waits for the server's answer. */
    public boolean hasPendingOrders() {
        // Active orders are ChartOrder instances, hence the cast; the loop stops at the first
        // order still locked by the manager.
        for (Iterator i = getActiveOrders().iterator(); i.hasNext();) {
            ChartOrder order = (ChartOrder) i.next();
            if (order.getOrder() != null && isFlagged(order.getOrder()))
                return true;
        }
        return false;
    }

    /** The price the order's line is drawn at. */
    double getPrice(ChartOrder order) {
        // Always asks the chart order for its display price with true.
        return order.getDisplayPrice(true);
    }

    /** Order prices are drawn in the currency they are given in. */
    double getConversionRate(int currency) {
        // The currency argument is ignored, so prices are never converted.
        return 1.0;
    }

    //=========================================================================
    // hit testing

    /** The working order nearest to the price within the spread at the time, or null. */
    public Order findOrder(double price, double spread, long time) {
        // Every active order is offered to the tracker, which keeps the best candidate for the
        // price, spread and time.
        NearestOrderTracker tracker = new NearestOrderTracker(price, spread, time);
        for (Iterator i = getActiveOrders().iterator(); i.hasNext();)
            tracker.offer((ChartOrder) i.next());
        return tracker.getBest();
    }

    /** The glyph under the point among the working orders, or null. */
    public OrderGlyph findGlyphAt(int x, int y) {
        // The first glyph found, in the order the model returns its active orders, wins where
        // glyphs overlap.
        for (Iterator i = getActiveOrders().iterator(); i.hasNext();) {
            OrderGlyph glyph = ((ChartOrder) i.next()).findGlyphAt(x, y);
            if (glyph != null)
                return glyph;
        }
        return null;
    }

    /** The order and glyph under the mouse; a change redraws the orders. */
    public void setHighlight(Order order, OrderGlyph glyph) {
        // Identity comparison: setting the same pair again neither selects nor redraws.
        if (order == highlightedOrder && glyph == highlightedGlyph)
            return;
        highlightedOrder = order;
        highlightedGlyph = glyph;
        // Highlighting a chart order also selects it with that glyph; a null or non-chart order
        // leaves the selection as it is.
        if (order instanceof ChartOrder)
            model.select((ChartOrder) order, glyph);
        scheduleRefresh();
    }

    public Order getHighlightedOrder() {
        return highlightedOrder;
    }

    public OrderGlyph getHighlightedGlyph() {
        return highlightedGlyph;
    }

    //=========================================================================
    // drawing

    /** The painter of the orders on the plot. */
    public ChartOrderPainter createPainter(ChartPlot plot) {
        ChartOrderPainter painter = new ChartOrderPainter(plot, this);
        // The first painter created becomes the primary plot returned by getOrderPlot.
        painters.add(painter);
        return painter;
    }

    /** Runs the task on the event thread: now when already there. */
    void enqueue(Runnable task) {
        // Running inline on the event thread keeps the task's effects in order with the caller's
        // own UI work.
        if (SwingUtilities.isEventDispatchThread())
            task.run();
        else
            SwingUtilities.invokeLater(task);
    }

    boolean isRefreshSuspended() {
        return refreshSuspended;
    }

    /** While suspended, the order plots are not shown or hidden. */
    public void setRefreshSuspended(boolean suspended) {
        this.refreshSuspended = suspended;
    }

    public void showOrders(boolean visible) {
        // The cast gives the conditional expression a common type, since the two task classes
        // differ.
        SwingUtilities.invokeLater(visible ? (Runnable) new ShowOrderPanelTask(this) : new HideOrderPanelTask(this));
    }

    private void scheduleRefresh() {
        // While a refresh is queued, further calls add nothing, so a burst of order events
        // produces one redraw.
        if (disposed || owner.isRefreshPending())
            return;
        owner.setRefreshPending(true);
        SwingUtilities.invokeLater(new OwnerRefreshTask(this));
    }

    /** Has the chart draw its orders again. */
    public void refresh() {
        // The holder is cleared before the disposed test, so its pending flags are reset even for
        // a disposed panel.
        owner.clear();
        if (disposed)
            return;
        // The model is logged through its toString at FINEST level.
        AppLogger.log(TRADER, Level.FINEST, this, new Object[] { "Refreshing chart orders", model });
        if (chartData != null)
            chartData.updateOrders();
    }

    //=========================================================================
    // scale order

    /** Shows the scale order being edited; true when the chart's scale order changed. */
    private boolean setScaleOrder(jclient.Order order, boolean select, boolean extend) {
        // Showing the same order again changes nothing and returns false.
        if (order == scaleOrder.getOrder())
            return false;
        // The previous scale order is detached before it is replaced; the placeholder for none has
        // no order and is never detached.
        if (scaleOrder.getOrder() != null)
            scaleOrder.detach();
        // Passing null returns the panel to the placeholder chart order, which stands for no scale
        // order.
        scaleOrder = order == null ? new ChartOrder() : new ChartOrder(order, this, true);
        if (order != null) {
            scaleOrder.register();
            scaleOrder.initialize();
            scaleOrder.setVisible(true);
        }
        return true;
    }

    /** Shows the order as the chart's scale order on the event thread. */
    public void showScaleOrder(jclient.Order order) {
        SwingUtilities.invokeLater(new ScaleOrderTask(this, order));
    }

    //=========================================================================
    // life cycle

    /** Stops following the orders and drops them. */
    public void dispose() {
        // Set first, so callbacks arriving during teardown already return early.
        disposed = true;
        OrderManager orders = getOrderManager();
        if (orders != null)
            orders.removeListener(this);
        // Model and painters are emptied, so a late task finds nothing to draw; getOrderPlot then
        // returns null.
        model.removeAllOrders();
        if (scaleOrder.getOrder() != null)
            scaleOrder.detach();
        painters.clear();
    }

    /** Same as dispose. */
    public void close() {
        dispose();
    }

    public boolean isDisposed() {
        return disposed;
    }

    @Override
    public String toString() {
        return "ChartOrderPanel[" + model + "]";
    }

    //=========================================================================
    // access for the tasks of this package

    static boolean isDisposed(ChartOrderPanel panel) {
        return panel.disposed;
    }

    static ChartOrderPanel getOrderView(ChartOrderPanel panel) {
        return panel;
    }

    /** The painter of the primary plot, or null before any plot was drawn. */
    static ChartOrderPainter getOrderPlot(ChartOrderPanel panel) {
        return panel.painters.isEmpty() ? null : panel.painters.get(0);
    }

    static OrderChartHolder getOwner(ChartOrderPanel panel) {
        return panel.owner;
    }

    static boolean checkOrder(ChartOrderPanel panel, jclient.Order order, boolean select, boolean scale) {
        return panel.checkOrder(order, select, scale);
    }

    static ChartOrder scaleOrderOf(ChartOrderPanel panel) {
        return panel.scaleOrder;
    }

    static boolean setScaleOrder(ChartOrderPanel panel, jclient.Order order, boolean select, boolean extend) {
        return panel.setScaleOrder(order, select, extend);
    }

    /**
     * Created with the panel and handed out unchanged; the panel itself never reads it.
     */
    private final trader.common.order.OrderState orderState = new trader.common.order.OrderState();

    /** The orders the chart's trading panel works on. */
    public trader.common.order.OrderState getOrderState() {
        return orderState;
    }
}
