/*
 * Stores in the loader's key index the id of every component entry whose key starts with
 * RSE:SESYS, then starts the fetch for the given calendar and listener.
 */
package feature.calendars.content;

import feature.calendars.CalendarQuery;

import java.util.Iterator;

import jclient.AppContext;
import jclient.ComponentProcessor;
import jclient.TradeRecord;

import elrelin.ComponentEntry;
import elrelin.ComponentRequest;

class SysTagCollector implements ComponentProcessor {

	final StreetCalendarLoader owner;
	
	final CalendarQuery calendar;
	
	final EventCallback listener;	
	
	SysTagCollector( StreetCalendarLoader owner, CalendarQuery calendar, EventCallback listener) {
		this.owner = owner;
		this.calendar = calendar;
		this.listener = listener;
	}
	
	/* (non-Javadoc)
	 * @see jclient.ComponentProcessor#process(elrelin.ComponentRequest, jclient.AppContext, jclient.TradeRecord)
	 */
	@Override
	public void process(ComponentRequest req, AppContext ctx, TradeRecord rec) {
		for (Iterator iter = req.getEntries().iterator(); iter.hasNext();) {
			ComponentEntry con = (ComponentEntry) iter.next();
			final String direction = con.getKey();
			if (direction.startsWith("RSE:SESYS"))
				owner.getKeyIndex().put( con.getKey(), con.getId());
		}
		
		// Called once per processed request after the loop, whether or not any entry matched.
		owner.invokeFetch( calendar, listener);
	}
}
