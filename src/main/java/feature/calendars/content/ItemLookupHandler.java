/*
 * Finds, in a processed component request, the first entry whose id equals the stored request id.
 * The loader turns its key into an AlertData, which goes to the callback's onEvent.
 */
package feature.calendars.content;

import java.util.Iterator;

import jclient.AppContext;
import jclient.ComponentProcessor;
import jclient.TradeRecord;

import elrelin.ComponentEntry;
import elrelin.ComponentRequest;

class ItemLookupHandler implements ComponentProcessor {

	final StreetCalendarLoader owner;
	
	final int requestId;
	
	final EventCallback callback;
	
	ItemLookupHandler( StreetCalendarLoader owner, int requestId, EventCallback callback) {
		this.owner = owner;
		this.requestId = requestId;
		this.callback = callback;
	}
	
	/* (non-Javadoc)
	 * @see jclient.ComponentProcessor#process(elrelin.ComponentRequest, jclient.AppContext, jclient.TradeRecord)
	 */
	@Override
	public void process(ComponentRequest req, AppContext ctx, TradeRecord rec) {
		for (Iterator iter = req.getEntries().iterator(); iter.hasNext();) {
			ComponentEntry con = (ComponentEntry) iter.next();
			if (con.getId() == requestId) {
				AlertData item = owner.eventFromKey( requestId, con.getKey());
				callback.onEvent( item);
				return;
			}
		}
		// Reached only when no entry matched, including when the entry list is empty.
		callback.onFailure("Not found");
	}
}
