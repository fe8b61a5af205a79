/*
 * Counts the distinct ids of orders that pass ItemFilter and are still active, and tells every
 * registered CountListener the new size whenever that set actually changes. ChangeListener2 feeds
 * it orders-model events and ItemObserver feeds it per-order updates; both reach its private state
 * through the package static accessors. The constructor attaches the model listener and then scans
 * existing orders, and destroy detaches both listeners and drops the count listeners.
 */
package feature.activityindicator;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Observer;
import java.util.Set;

import jclient.AppContext;
import jclient.Order;
import jclient.OrderFilter;
import jclient.OrderListener;

class ActivityTracker implements obtator.trader.common.ConditionComponent {
    private final Set<Object> activeItems = new HashSet<>();
    private final List<CountListener> listeners = new ArrayList<>();
    
    private final Observer observer = new ItemObserver( this );
    private final OrderListener connectionListener = new ChangeListener2( this );
    private final OrderFilter filter = new ItemFilter( this );
    
    int count() {
        return activeItems.size();
    }
    
    private static AppContext getModel() {
        return AppContext.getInstance();
    }
    
    public ActivityTracker() {
        // The model listener is attached before the scan, so an order seen both ways is still
        // counted once, because the set holds ids.
        getModel().getOrders().addListener( connectionListener );
        for( Order order : getModel().getOrders().getAll() ) {
            if( filter.accepts( order ) ) {
                order.registerObserver( observer );
                setActive( order, true );
            }
        }
    }
    
    public void addListener(CountListener l) {
        // Null and already registered listeners are ignored, so each listener hears of a change
        // once.
        if( listeners.contains( l ) == false && l != null ) {
            listeners.add( l );
        }
    }
    
    public void removeListener(CountListener l) {
        listeners.remove( l );
    }
    
    private void fireChanged() {
        int count = activeItems.size();
        for( CountListener l : listeners ) {
            l.countChanged( count );
        }
    }
    
    public void destroy() {
        getModel().getOrders().removeListener( connectionListener );
        for( Order item : getModel().getOrders().getAll() ) {
            item.unregisterObserver( observer );
        }
        listeners.clear();
    }
    
    private void setActive(Order order, boolean active) {
        if( active ) {
            // Adds only orders that report isActive and whose id is new, and fires only when the
            // set grows.
            if( order.isActive() && activeItems.add( order.getOrderId() ) ) {
                fireChanged();
            }
        } else {
            // Stops observing even when the id was not tracked, and fires only when a removal
            // happened.
            order.unregisterObserver( observer );
            if( activeItems.remove( order.getOrderId() ) ) {
                fireChanged();
            }
        }
    }
    
    static void updateItem(ActivityTracker tracker, Order order, boolean active) {
        tracker.setActive( order, active );
    }
    
    static Set<Object> getActiveItems( ActivityTracker item ) {
        return item.activeItems;
    }
    
    static void fireChangedOn( ActivityTracker item ) {
        item.fireChanged();
    }
    
    static OrderFilter getFilter( ActivityTracker item ) {
        return item.filter;
    }
    
    static Observer getObserver( ActivityTracker item ) {
        return item.observer;
    }
    
}
