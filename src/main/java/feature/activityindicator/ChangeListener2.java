/*
 * Passes orders-model events to the ActivityTracker: accepted additions are observed and counted,
 * accepted removals are uncounted and unobserved, and a clear empties the count.
 */
package feature.activityindicator;

import jclient.Order;
import jclient.OrderListener;

class ChangeListener2 implements OrderListener {
    final ActivityTracker tracker;
    
    ChangeListener2(ActivityTracker value) {
        this.tracker = value;
    }

    @Override
    public void onClear() {
        // Fires even when the set was already empty, so listeners always receive 0 after a clear.
        ActivityTracker.getActiveItems( tracker ).clear();
        ActivityTracker.fireChangedOn( tracker );
    }

    @Override
    public void onAdded( Order order, boolean addToModel) {
        if( ActivityTracker.getFilter( tracker ).accepts(order) == false  ) {
            return;
        }
        order.registerObserver( ActivityTracker.getObserver( tracker ) );
        // The order is counted only if it isActive at this point.
        ActivityTracker.updateItem( tracker, order, true );
    }

    @Override
    public void onRemoved( Order order ) {
        if( ActivityTracker.getFilter( tracker ).accepts(order) == false  ) {
            return;
        }
        ActivityTracker.updateItem( tracker, order, false );
        order.unregisterObserver( ActivityTracker.getObserver( tracker ) );
    }
}
