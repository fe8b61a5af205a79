/*
 * Admits only regular orders, rejecting any that is what-if, a child, a template, external, or on
 * a synthetic contract.
 */
package feature.activityindicator;

import jclient.Order;
import jclient.OrderFilter;

class ItemFilter implements OrderFilter{
    
    final ActivityTracker tracker;
    ItemFilter(ActivityTracker tracker) {
        this.tracker = tracker;
    }
    
    @Override
    public boolean accepts(Order item) {
        if( item.isWhatIf() == false 
                && item.isChild() == false 
                && item.isTemplate() == false 
                && item.getContract().isSynthetic() == false 
                && item.isExternal() == false )  {
            
            return true;
        }
        return false;
    }
}
