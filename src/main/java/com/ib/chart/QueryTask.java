package com.ib.chart;

import solleza.xml.Query;
import solleza.xml.QueryError;
import solleza.xml.QueryId;
import solleza.xml.ResultSet;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jutils.TextHelper;

/**
 * A set of history-data queries sent for one owner. The queries are kept by request id until they
 * are answered; when the task has started and every query is complete, the listener is told once.
 */
public abstract class QueryTask
{
	private final Object owner;
	private final String name;
	private final int id;
	private final QueryHandler listener;
	/**
	 * Keyed by request id in the order registered; a query with an id already present replaces the
	 * earlier one.
	 */
	private final Map<String, Query> queries = new LinkedHashMap<String, Query>();
	/**
	 * Request ids still waiting for their whole answer; the task can complete only once this is
	 * empty.
	 */
	private final Set<String> pending = new HashSet<String>();
	private boolean started;
	private boolean completed;
	private final QueryActions actions = new QueryActions();
	/**
	 * Volatile because it is read and set without the task's lock.
	 */
	private volatile Object cacheKey;

	protected QueryTask(Object owner, String name, int id, QueryHandler listener)
	{
		this.owner = owner;
		this.name = name;
		this.id = id;
		this.listener = listener;
	}

	public Object getOwner()
	{
		return owner;
	}

	public String getName()
	{
		return name;
	}

	public int getId()
	{
		return id;
	}

	public QueryHandler getListener()
	{
		return listener;
	}

	/** The queries sent and not yet cancelled. */
	protected QueryActions getActions()
	{
		return actions;
	}

	/** The key the task's result is cached under, or null when it is not cached. */
	public Object getCacheKey()
	{
		return cacheKey;
	}

	public void setCacheKey(Object cacheKey)
	{
		this.cacheKey = cacheKey;
	}

	/** Sends the queries. */
	public abstract void subscribe(List queries);

	/** A query failed; the task may send it again for delayed data. */
	public abstract void onDelayedError(QueryId queryId, QueryError error);

	/** Connects to the query service; calls markStarted once it can send. */
	protected abstract void connectAndStart();

	public void start()
	{
		connectAndStart();
	}

	protected synchronized void markStarted()
	{
		started = true;
	}

	public synchronized boolean isStarted()
	{
		return started;
	}

	/** Keeps the queries so that their answers can be matched; each waits for its answer. */
	protected synchronized void registerQueries(List list)
	{
		for (Iterator i = list.iterator(); i.hasNext();)
		{
			Query query = (Query) i.next();
			queries.put(query.getRequestId(), query);
			pending.add(query.getRequestId());
		}
		// New queries reopen a task that had completed or was cancelled, so completion can be
		// reported again.
		completed = false;
	}

	protected synchronized void unregisterQueries(List list)
	{
		for (Iterator i = list.iterator(); i.hasNext();)
		{
			Object o = i.next();
			// Entries that aren't queries, and queries without a request id, are skipped.
			String requestId = o instanceof Query ? ((Query) o).getRequestId() : null;
			if (requestId != null)
			{
				queries.remove(requestId);
				pending.remove(requestId);
			}
		}
	}

	/** The query the id answers, or null. */
	public synchronized Query findQuery(QueryId queryId)
	{
		return queryId == null ? null : queries.get(queryId.getRequestId());
	}

	/** A part of the result of a query arrived; the adapter hands it to the listener. */
	public void handleResult(QueryId queryId, ResultSet resultSet)
	{
	}

	/** The query has its whole answer. */
	public synchronized void completeQuery(QueryId queryId)
	{
		if (queryId != null)
		{
			// Only the waiting state is dropped; the query stays findable. Completion is reported
			// by checkCompleted, not here.
			pending.remove(queryId.getRequestId());
		}
	}

	/** A message of the query service about the task's queries. */
	public void handleMessage(String messageKey)
	{
		TextHelper.log("Query task " + name + ": " + messageKey);
	}

	/** Stops waiting for the task's answers; the listener is not told of completion. */
	public synchronized solleza.CancelResult cancel()
	{
		if (completed)
		{
			// A second cancel, or a cancel after completion, changes nothing.
			return solleza.CancelResult.COMPLETED;
		}
		completed = true;
		pending.clear();
		return started ? solleza.CancelResult.CANCELLED : solleza.CancelResult.NOT_STARTED;
	}

	/** Tells the listener once when the task has started and no query waits for its answer. */
	public void checkCompleted()
	{
		synchronized (this)
		{
			// A started task with no registered queries counts as complete.
			if (!started || completed || !pending.isEmpty())
			{
				return;
			}
			completed = true;
		}
		// Called outside the lock, so a listener that calls back into the task doesn't hold it;
		// completed, set under the lock, keeps a second caller from telling it again.
		listener.onQueryComplete(this);
	}
}
