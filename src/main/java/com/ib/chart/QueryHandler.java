package com.ib.chart;

import solleza.xml.QueryError;
import solleza.xml.QueryId;
import solleza.xml.ResultSet;

/**
 * Told of the results of the history-data queries of a query task, of their errors, and when the
 * task has all its answers.
 */
public interface QueryHandler
{
	/** A result of one query; it may come in several parts. */
	void onDataResponse(QueryId queryId, ResultSet resultSet);

	/** Every query of the task has been answered. */
	void onQueryComplete(QueryTask queryTask);

	/**
	 * One query of the task failed, with the error for that query id.
	 */
	void onQueryError(QueryTask queryTask, QueryId queryId, QueryError queryError);

	/**
	 * An error of the task as a whole, not tied to one query id, with a message.
	 */
	void onError(QueryTask queryTask, QueryError queryError, String message);

	/** Same as onDataResponse. */
	default void onResult(QueryId queryId, ResultSet resultSet)
	{
		onDataResponse(queryId, resultSet);
	}

	/** A query failed and was sent again for delayed data; nothing by default. */
	default void onDelayed(QueryTask queryTask, QueryId queryId, QueryError queryError)
	{
	}
}
