package talrenex.filter;

import java.util.Date;

import talrenex.Trade;

import jutils.ContractDetails;

/** A filter which passes executions made before the selected time */
class BeforeFilter extends TimeRangeFilter 
{
    /**
     * Owning panel passed in by FilterPanel.
     */
    final FilterPanel owner;
    
    /**
	 * @param owner owning panel
	 * @param title filter title
	 * @param panel panel passed to the time range filter
	 */
    BeforeFilter( FilterPanel owner, String title, FilterPanel panel) 
    {
        super( title, panel );
        this.owner = owner;
    }
    
    /**
	 * Returns the execution time
	 */
    @Override
    protected Date getTime( Trade trade) {
    	final boolean debug = FilterPanel.debugFlag; 
    	ContractDetails details = trade.getExecTime();
    	if (!debug) {
    		// A trade without contract details gives a null time, which TimeRangeFilter treats as
    		// a pass.
    		if (details == null) return null;
    	}
        return details.getTime();
    }
    
    /**
	 * Returns true if time is before filterTime
	 * @return if time is before filterTime
	 */
    @Override
    protected boolean inRange(Date time, Date filterTime )
    {
        // Strictly before, so a trade at exactly the filter time fails. Together with AfterFilter,
        // both ends of the range are exclusive.
        return time.before( filterTime );
    }
}
