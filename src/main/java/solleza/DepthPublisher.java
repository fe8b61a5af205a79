package solleza;

import solleza.xml.Events;
import solleza.xml.Query;
import solleza.xml.ResultSet;

/**
 * Collects the partial results of one aggregated query; on the last one, they are handed on as a
 * single result holding all their events.
 */
class DepthPublisher
{
	private final Query query;
	private final Events events = new Events();
	private ResultSet last;

	DepthPublisher(Query query)
	{
		this.query = query;
	}

	/** The query sent in place of the client's. */
	Query getAggregateQuery()
	{
		return query;
	}

	synchronized void add(ResultSet results)
	{
		if (results.getEvents() != null)
			events.addAll(results.getEvents());
		// A partial result without events still becomes the last one received.
		last = results;
	}

	/** The last result received, carrying the events of all of them. */
	synchronized ResultSet getResult()
	{
		// Call only after add, since last is null before that. The events are copied, so later add
		// calls leave a result already returned unchanged.
		Events all = new Events();
		all.addAll(events);
		last.setEvents(all);
		return last;
	}
}
