package talrenex.history;

/**
 * The application's order history: the filter that places history times in their trading days.
 */
public class HistoryManager {

    private final IntervalFilter intervalFilter = new IntervalFilter();

    public IntervalFilter getIntervalFilter() {
        return intervalFilter;
    }

    /**
     * Copy-on-write, so listeners can be added or removed while others are being told, without a
     * lock.
     */
    private final java.util.List<HistoryListener> listeners = new java.util.concurrent.CopyOnWriteArrayList<HistoryListener>();

    /** The listener hears each ticket of the history as it is read, then its end. */
    public void addHistoryListener(HistoryListener listener) {
        listeners.add(listener);
    }

    public void removeHistoryListener(HistoryListener listener) {
        listeners.remove(listener);
    }

    /**
     * Each filter keeps its own copy of its days. The concurrent map lets setDays and invalidate
     * walk the filters while others are added or removed.
     */
    private final java.util.Map<HistoryFilter, HistoricalInterval[]> filters = new java.util.concurrent.ConcurrentHashMap<HistoryFilter, HistoricalInterval[]>();

    /** The filter's history gets the completed orders of the given days, now and on each invalidate. */
    public void addListener(HistoricalInterval[] days, HistoryFilter filter) {
        if (filter == null)
            return;
        // The clone keeps later changes to the caller's array out of what is replayed. Null days
        // become an empty array, so the model is still reset and ends its batch, with no orders.
        filters.put(filter, days != null ? days.clone() : new HistoricalInterval[0]);
        // The history is filled at once on registration, not only on the next invalidate.
        fill(filter);
    }

    public void removeListener(HistoryFilter filter) {
        if (filter != null)
            filters.remove(filter);
    }

    /** Drops a registration made with addListener; nothing for none. */
    public void unregister(HistoryFilter registration) {
        removeListener(registration);
    }

    /** The filters filling the model follow the given days from now on; their history is read again. */
    public void setDays(HistoryModel model, HistoricalInterval[] days) {
        for (java.util.Map.Entry<HistoryFilter, HistoricalInterval[]> entry : filters.entrySet()) {
            // Models are matched by identity, so only filters of this very model get the new days.
            if (entry.getKey().getHistory() == model)
                entry.setValue(days != null ? days.clone() : new HistoricalInterval[0]);
        }
        invalidate(model);
    }

    /** Reads the history of every filter filling the given model again. */
    public void invalidate(HistoryModel model) {
        for (HistoryFilter filter : filters.keySet()) {
            if (filter.getHistory() == model)
                fill(filter);
        }
    }

    /**
     * Replays every followed day of the filter into its model, from the completed orders the order
     * manager holds.
     */
    private void fill(HistoryFilter filter) {
        HistoryModel model = filter.getHistory();
        HistoricalInterval[] days = filters.get(filter);
        // A filter removed meanwhile has no days, and one without a model has nowhere to put
        // orders. Both are skipped without a reset.
        if (model == null || days == null)
            return;
        // The reset comes first, so orders of days no longer followed do not stay in the model.
        model.reset();
        trader.common.order.OrderStore store = jclient.AppContext.getInstance().getOrderManager().getCompletedOrders();
        // Each day gets its own sink, so an order is checked against the day it was replayed for.
        for (final HistoricalInterval day : days) {
            if (day != null)
                store.replay(day, new DaySink(day, model));
        }
        // DaySink ignores endBatch, so listeners hear of the reset and then only once more, after
        // all days.
        model.endBatch();
    }

    /** Passes on only the orders completed on the day itself. */
    private static final class DaySink implements HistorySink {
        private final HistoricalInterval day;
        private final HistoryModel model;

        DaySink(HistoricalInterval day, HistoryModel model) {
            this.day = day;
            this.model = model;
        }

        public void addOrder(jclient.Order order) {
            jutils.ContractDetails completed = order.getCompletedTime();
            // An order with no completed time is kept. Otherwise it must be completed on this
            // sink's day, so an order completed on another day is dropped.
            if (completed == null || jutils.StringUtils.isSameDay(day.toDate(), completed.getTime()))
                model.addOrder(order);
        }

        public void removeInterval(HistoricalInterval interval) {
            model.removeInterval(interval);
        }

        public void setLoading(boolean loading) {
            model.setLoading(loading);
        }

        /**
         * Left empty so that fill ends the batch once for all days.
         */
        public void endBatch() {
        }

        public void reset() {
            model.reset();
        }
    }
}
