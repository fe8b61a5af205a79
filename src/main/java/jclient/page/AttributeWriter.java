package jclient.page;

import javax.swing.ButtonModel;
import javax.swing.JToggleButton;

import jclient.AppContext;
import jclient.Order;

import norrivio.attribs.history.CompletedEventType;

import talrenex.history.HistoryManager;
import talrenex.history.HistoryModel;

import trader.common.tag.Tag;

import veldaren.dayofweek.DayOfWeekPanel;
import veldaren.dayofweek.DayOfWeekSelection;
import veldaren.enumfilter.EnumFilterModel;

/**
 * Base of a page of completed orders: the day and event type filters, the toolbar button with its
 * toggle, and the history model the page is filled from. A child page shares the history of its
 * parent.
 */
public abstract class AttributeWriter {

    protected DayOfWeekSelection daySelection;
    protected EnumFilterModel eventTypeFilter;
    protected BaseNewswireTable completedOrdersButton;
    /** The completed orders the page's button stands for. */
    protected final talrenex.history.OrderHistory history = new talrenex.history.OrderHistory();
    /** The page's registration with the history manager, if it made one. */
    protected talrenex.history.HistoryFilter historyRegistration;
    /** The pressed state of the page's toggle button. */
    final ButtonModel toggle = new JToggleButton.ToggleButtonModel();
    /** The current-day box over the day selection; made when the filters are applied. */
    DayOfWeekPanel daySelector;

    /**
     * The acceptor is given this page, so the model filters through acceptsOrder. A child page
     * keeps its own model but reads its parent's.
     */
    private final HistoryModel historyModel = new HistoryModel(new OrderAcceptor(this));
    private AttributeWriter parent;

    /** Whether the order belongs on this page at all, whatever the filters. */
    protected abstract boolean matchesEvent(Order order);

    /** Asks for the history to be read again, soon. */
    public abstract void flush();

    protected AppContext getApp() {
        return AppContext.getInstance();
    }

    protected HistoryManager getHistoryManager() {
        return getApp().getHistoryManager();
    }

    public AttributeWriter getParent() {
        return parent;
    }

    public void setParent(AttributeWriter parent) {
        this.parent = parent;
    }

    public HistoryModel getHistoryModel() {
        return historyModel;
    }

    /** The history the page shows: its parent's when it has one. */
    HistoryModel getEffectiveHistory() {
        // Only one level is followed: a parent's own parent is not consulted.
        return parent != null ? parent.getHistoryModel() : historyModel;
    }

    /** Makes the current-day box over the day selection and reads the history for the filters. */
    protected void applyFilters() {
        // The box is made once; later calls keep the first, even if the day selection is replaced.
        if (daySelection != null && daySelector == null) {
            daySelector = new DayOfWeekPanel(daySelection, Tag.DAY_OF_WEEK);
        }
        refreshHistory();
    }

    void refreshHistory() {
        // Refreshing only asks for a flush, and the subclass decides when the read happens.
        flush();
    }

    /** The selected days changed: the history follows them. */
    void daysChanged() {
        if (daySelection != null) {
            // With a parent, the days are set on the shared history, so a child's choice changes
            // the parent's as well.
            getHistoryManager().setDays(getEffectiveHistory(), daySelection.getSelectedDays());
        }
        refreshHistory();
    }

    /** Reads the page's history again, through the current filters. */
    void reloadHistory() {
        // With a parent, this invalidates the shared history, not the child's own model.
        getHistoryManager().invalidate(getEffectiveHistory());
    }

    /** The page's own orders that the event type filter lets through. */
    boolean acceptsOrder(Order order) {
        if (!matchesEvent(order)) {
            return false;
        }
        // Without an event type filter every matching order passes; with one, an order with no
        // event type never passes.
        if (eventTypeFilter == null) {
            return true;
        }
        CompletedEventType type = order.getDetails() == null ? null : order.getDetails().getCompletedEventType();
        return type != null && eventTypeFilter.getSelected().contains(type);
    }

    /** Pressing the toolbar button shows the history again. */
    public void buttonPressed() {
        refreshHistory();
    }

    static AttributeWriter getManager(AttributeWriter writer) {
        return writer;
    }

    /**
     * The key is the effective history, so a child page and its parent give the same key.
     */
    static HistoryModel getHistoryKey(AttributeWriter writer) {
        return writer.getEffectiveHistory();
    }
}
