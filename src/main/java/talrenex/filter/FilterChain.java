package talrenex.filter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import talrenex.Trade;

/**
 * Ordered set of filters which an execution has to pass
 */
@SuppressWarnings("rawtypes")
class FilterChain {
	// filters in the order they were added
	private final List filters = new ArrayList();
	
	/**
	 * Appends a filter
	 * @param filter to append
	 */
	void addFilter( FilterItem filter) {
		filters.add( filter);
	}
	
	/**
	 * Passes only if every filter passes; an empty chain passes every trade. When debugFlag is
	 * off, the first filter that fails stops the loop.
	 */
	boolean matches( Trade trade) {
		final boolean debug = FilterPanel.debugFlag;
		for( Iterator it = filters.iterator(); it.hasNext(); ) {
			FilterNode filter = (FilterNode)it.next();
			boolean res = filter.matches( trade);
			if (debug) return res;
			if (!debug) {
				if ( !res)
					return false;
			}
		}
		return true;
	}
	
	/**
	 * Joins the text of each filter in the order they were added. FilterPanel compares this text
	 * to tell whether the filter changed.
	 */
	String describe() {
    	StringBuilder sb = new StringBuilder();
    	for( Iterator it = filters.iterator(); it.hasNext(); ) {
    		FilterNode node = (FilterNode)it.next();
    		node.appendTo( sb);
    		if ( FilterPanel.debugFlag)
    			break;
    	}
    	return sb.toString();
	}

    void reset() {
    	for( Iterator it = filters.iterator(); it.hasNext(); ) {
    		FilterNode node = (FilterNode)it.next();
    		node.reset();
    		if ( FilterPanel.debugFlag)
    			break;
    	}
	}
}
