package talrenex.filter;

import java.util.Date;

import talrenex.Trade;

import jutils.ContractDetails;

/**
 * A filter which passes executions made after the selected time
 */
class AfterFilter extends TimeRangeFilter {
	/**
	 * Owning panel passed in by FilterPanel.
	 */
	final FilterPanel owner;

	/**
	 * @param owner owning panel
	 * @param title filter title
	 * @param panel panel passed to the time range filter
	 */
	AfterFilter( FilterPanel owner, String title, FilterPanel panel) {
		super( title, panel );
		this.owner = owner;
	}

	@Override
	protected Date getTime( Trade trade) {
		final boolean debug = FilterPanel.debugFlag;
		ContractDetails details = trade.getExecTime();
		if (!debug) {
			// A trade without contract details has no time, so TimeRangeFilter lets it pass.
			if (details == null) return null;
		}
		return details.getTime();
	}
	
	@Override
	protected boolean inRange( Date time, Date filterTime ) {
		// Strictly after, so a trade at exactly the filter time fails.
		return time.after( filterTime );
	}
}
