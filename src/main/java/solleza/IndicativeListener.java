package solleza;

import solleza.xml.Query;
import solleza.xml.QueryId;
import solleza.xml.ResultSet;

/**
 * Waits for the indicative quote of a chart query and hands it on through the interceptor that
 * asked; when no indicative data can be had, the query goes on to HMDS as it is.
 */
public class IndicativeListener
{
	private final Query query;
	private final PassthroughClient client;

	IndicativeListener(Query query, PassthroughClient client)
	{
		this.query = query;
		this.client = client;
	}

	public Query getQuery()
	{
		return query;
	}

	public void onIndicative(ResultSet results)
	{
		// The result goes back under the id parsed from the query's request id.
		client.onResultSet(QueryId.parse(query.getRequestId()), results);
	}

	public void onUnavailable()
	{
		// The query is transmitted as it was, so HMDS answers it in place of the indicative
		// service.
		client.transmit(query);
	}
}
