/*
 * Holds the DataModel for the order chosen in the inline editor and reports changes to registered
 * InlineModelListener objects. onOrderSelected swaps that model, releasing the old one and
 * starting a new one that InlineModelObserver watches; the observer triggers the scheduler.
 * onOrderChanged passes the model to the subclass again and fires SYSTEM_COPY or INLINE_HIDDEN.
 * Subclasses supply populate, setModel and createSource. reload populates and then registers an
 * order-tracker listener, which destroy removes.
 */
package feature.inline;

import feature.details.common.DataModel;
import feature.details.common.DetailsModel;
import feature.details.common.ModelSource;
import feature.details.order.ui.SizeDisplaySource;

import java.util.Iterator;
import java.util.Set;

import jclient.AppContext;
import jclient.ObserverAdapter;
import jclient.Order;
import jclient.OrderListener;

import jutils.OrderSet;

import trader.order.proc.OrderChange;

import obtator.jutils.AppFlags;

public abstract class InlineModel implements DetailsModel {
    private DataModel model;
    private int rowIndex;
    /**
     * dispatchEvent calls these listeners in the set's iteration order; destroy clears them.
     */
    private final Set listeners;
    private final jutils.thread.TaskTimer scheduler;
    private final ObserverAdapter modelObserver;
    private final OrderListener orderListener;
    private final SizeDisplaySource sizeDisplay;
    public static int guardFlag;

    public InlineModel() {
        // Starts at -1, so the first onRowIndexChanged with any other value fires TABLE_ROW_INDEX.
        this.rowIndex = -1;
        this.listeners = new OrderSet();
        this.scheduler = jutils.thread.TaskTimer.create(10, new ReloadTask(this));
        this.modelObserver = new InlineModelObserver(this);
        this.orderListener = new InlineOrderListener(this);
        this.sizeDisplay = new InlineSizeDisplay(this);
        if (guardFlag != 0) {
            AppFlags.state = !AppFlags.state;
        }
    }

    public DataModel getModel() {
        return this.model;
    }

    /** The same model as getModel. */
    public DataModel getDataModel() {
        return this.model;
    }

    public int getRowIndex() {
        return this.rowIndex;
    }

    protected AppContext getContext() {
        return AppContext.getInstance();
    }

    protected abstract void populate();

    protected abstract void setModel(DataModel model);

    protected abstract ModelSource createSource();

    /**
     * The order-tracker listener is registered only after populate has run.
     */
    public final void reload() {
        this.populate();
        this.registerObserver();
    }

    protected void onOrderUpdate() {
    }

    protected void registerObserver() {
        this.getContext().getOrderTracker().addOrderListener(this.orderListener);
    }

    public void onOrderSelected(Order order) {
        if (!this.updateModel(order)) {
            return;
        }
        // This point is reached only when updateModel changed the model. If that change left no
        // model, setModel is skipped but ORDER still fires, carrying a null model.
        if (this.model != null) {
            this.setModel(this.model);
        }
        this.fireEvent(InlineModelEvent.EventType.ORDER);
    }

    public void onRowIndexChanged(int rowIndex) {
        if (this.rowIndex == rowIndex) {
            return;
        }
        this.rowIndex = rowIndex;
        this.fireEvent(InlineModelEvent.EventType.TABLE_ROW_INDEX);
    }

    /**
     * A model built for a different order is released after its observer is unhooked. When no
     * model remains and an order is given, a new one is reset, observed and started. Returns true
     * if either step ran; for example, switching from order A to order B runs both steps and
     * returns true.
     */
    private boolean updateModel(Order order) {
        boolean modelChanged = false;
        if (this.model != null && !this.model.isFor(order)) {
            this.model.removeOrderObserver(this.modelObserver);
            this.model.release();
            this.model = null;
            modelChanged = true;
        }
        if (this.model == null && order != null) {
            this.model = new DataModel(order);
            this.model.resetState();
            this.model.addOrderObserver(this.modelObserver);
            this.model.start();
            modelChanged = true;
        }
        return modelChanged;
    }

    public SizeDisplaySource getSizeDisplay() {
        return this.sizeDisplay;
    }

    /**
     * Undoes registerObserver, drops all listeners and then releases the current model through
     * updateModel(null).
     */
    public void destroy() {
        this.getContext().getOrderTracker().removeOrderListener(this.orderListener);
        this.listeners.clear();
        this.updateModel(null);
    }

    protected boolean isEnabled() {
        return true;
    }

    /**
     * Does nothing when there is no model or when the model already matches a fresh source from
     * createSource. Otherwise it pushes the model to the subclass. It then fires INLINE_HIDDEN if
     * disabled, or SYSTEM_COPY followed by resetState if enabled.
     */
    private void onOrderChanged() {
        if (this.model == null) {
            return;
        }
        boolean ready = this.isModelReady();
        if (ready) {
            return;
        }
        this.setModel(this.model);
        final boolean enabled = this.isEnabled();
        if (!enabled) {
            this.dispatchEvent(new InlineModelEvent(this, InlineModelEvent.EventType.INLINE_HIDDEN, this.model));
            return;
        }
        // The event fires before resetState, so listeners see the model's state from before the
        // reset.
        this.fireEvent(InlineModelEvent.EventType.SYSTEM_COPY);
        this.model.resetState();
    }

    protected boolean isModelReady() {
        return this.model != null && this.model.matchesSource(this.createSource());
    }

    public boolean hasModel() {
        return this.model != null;
    }

    /** Loads the model's order data for the first time. */
    public void init() {
        this.reload();
    }

    /** The table row data the inline editor belongs to. */
    private jclient.RowData rowData;

    public void setRowData(jclient.RowData rowData) {
        this.rowData = rowData;
    }

    /** Whether the inline editor works: it has an order to edit and is enabled. */
    public boolean isActive() {
        return this.model != null && this.isEnabled();
    }

    public void updateOrder(OrderChange order) {
        if (this.model == null) {
            return;
        }
        this.model.apply(order);
    }

    public void addListener(InlineModelListener listener) {
        this.listeners.add(listener);
    }

    public void removeListener(InlineModelListener listener) {
        this.listeners.remove(listener);
    }

    public void fireEvent(InlineModelEvent.EventType eventType) {
        this.dispatchEvent(new InlineModelEvent(this, eventType, this.model));
    }

    /**
     * Listeners run synchronously on the caller's thread.
     */
    private void dispatchEvent(InlineModelEvent event) {
        Iterator i = this.listeners.iterator();
        while (i.hasNext()) {
            InlineModelListener listener = (InlineModelListener)i.next();
            listener.handleModelEvent(event);
        }
    }

    /**
     * Package-level accessors that let the helper classes reach this model's private state.
     */
    static void onOrderChangedOf(InlineModel model) {
        model.onOrderChanged();
    }

    static DataModel getModelOf(InlineModel model) {
        return model.model;
    }

    static jutils.thread.TaskTimer getSchedulerOf(InlineModel model) {
        return model.scheduler;
    }
}
