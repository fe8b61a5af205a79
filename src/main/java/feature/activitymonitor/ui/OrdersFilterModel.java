package feature.activitymonitor.ui;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The filter of an orders panel; listeners hear of each change of the filter type.
 */
public class OrdersFilterModel {
    private final List<Runnable> listeners = new CopyOnWriteArrayList<Runnable>();
    /**
     * A new panel starts on the orders still working.
     */
    private OrdersFilterType filterType = OrdersFilterType.LIVE;

    public OrdersFilterType getFilterType() {
        return filterType;
    }

    /**
     * Listeners run on every call, even when the type does not change.
     */
    public void setFilterType(OrdersFilterType filterType) {
        this.filterType = filterType;
        for (Runnable listener : listeners) {
            listener.run();
        }
    }

    public void addListener(Runnable listener) {
        listeners.add(listener);
    }

    public void removeListener(Runnable listener) {
        listeners.remove(listener);
    }
}
