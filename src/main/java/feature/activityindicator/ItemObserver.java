/*
 * Uncounts an order once a notification shows it filled, cancelled or inactive; otherwise it tries
 * to count it.
 */
package feature.activityindicator;

import java.util.Observable;
import java.util.Observer;

import jclient.Order;

class ItemObserver implements Observer {
    final ActivityTracker tracker;
    
    ItemObserver( ActivityTracker tracker ) {
        this.tracker = tracker;
    }
    
    @Override
    public void update( Observable ob, Object obj ) {
        // Takes the order from the argument and ignores the observable; a non-Order argument
        // throws.
        Order item = (Order)obj;
        
        boolean qualifies = item.isFilled() || item.isCancelled() 
                || item.isInactive();
        
        ActivityTracker.updateItem( tracker,  item, !qualifies );
    }
}
