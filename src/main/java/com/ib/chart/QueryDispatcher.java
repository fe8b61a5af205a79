/*
 * Holds a batch of queries for a VolumeChart and sends them to the shared query service with the
 * owner's response handler, or, when a contract data request is given, subscribes them through it.
 * It also reports whether a cancel refers to one of its queries by request id.
 */
package com.ib.chart;

import solleza.xml.CancelQuery;
import solleza.xml.Query;

import java.util.Iterator;
import java.util.List;

class QueryDispatcher
{
	final VolumeChart owner;
	
	private final ContractDataRequest handler;
	private final List queries;
	
	QueryDispatcher(VolumeChart owner, ContractDataRequest handler, List queries)
	{
		this.owner = owner;
		this.handler = handler;
		this.queries = queries;
	}
	
	public void dispatch()
	{
		// A null or empty batch sends nothing.
		if (queries == null || queries.isEmpty())
		{
			return;
		}
		
		if (handler == null)
		{
			VolumeChart.getQueryService().submit(queries, 'W', 0, VolumeChart.getResponseHandler(owner));
		}
		else
		{
			handler.subscribe(queries);
		}
	}
	
	private boolean matchesCancel(final CancelQuery cancelQuery)
	{
        for (final Iterator j = queries.iterator(); j.hasNext();)
        {
            final Query query = (Query)j.next();
            if (query.getRequestId().equals(cancelQuery.getRequestId()))
            {
            	return true;
            }
        }
        return false;	
	}
	
	static boolean isCancelMatch(final QueryDispatcher queryDispatcher, final CancelQuery cancelQuery)
	{
		return queryDispatcher.matchesCancel(cancelQuery);
	}
}
