/*
 * Accepts an alert only when the filter string is non-empty and equal to the alert's filter key,
 * so an empty filter accepts no alert.
 */
package feature.calendars.content;

import jutils.StringUtils;

import trader.alert.data.Alert;
import trader.alert.data.AlertFilter;

class StringMatchFilter implements AlertFilter {

	final String filter;
	final StreetCalendarLoader owner;
	
	StringMatchFilter( StreetCalendarLoader owner, String filter) {
		this.owner = owner;
		this.filter = filter;
	}
	
	/* (non-Javadoc)
	 * @see trader.alert.data.AlertFilter#accept(trader.alert.data.Alert)
	 */
	@Override
	public boolean accept(Alert alert) {
		return (!StringUtils.isEmpty(filter) && StringUtils.isEqual( filter, alert.getFilterKey()));
	}
}
