/*
 * Adapts a QueryTask to the QueryProcessor callbacks so the query service can drive it. Results,
 * no-data and messages are forwarded to the task, and each ends with checkCompleted so the task
 * can see when all its queries are done. Errors go through the task's delayed-error path instead.
 * The adapter reports itself as non-realtime, cacheable and not delayed, and its lifecycle
 * callbacks do nothing.
 */
package com.ib.chart;

import solleza.IHmdsDataClient.DelayedState;
import solleza.QueryProcessor;
import solleza.misc.Snapshot;
import solleza.xml.QueryError;
import solleza.xml.QueryId;
import solleza.xml.ResultSet;
import solleza.xml.ResultSetTickerId;

import obtator.jconnection.DisconnectReason;

public class ChartQueryAdapter implements QueryProcessor {
	@Override
	public String getName() {
		return delegate.getName();
	}

	@Override
	public int getId() {
		return delegate.getId();
	}

	@Override
	public boolean isRealtime() {
		return false;
	}

	@Override
	public boolean isCacheable() {
		return true;
	}

	@Override
	public void onQueryError(QueryId qid, QueryError err) {
		// Errors take the delayed-error route, where the task may send the query again for delayed
		// data.
		delegate.onDelayedError(qid, err);
	}

	@Override
	public void onResult(QueryId qid, ResultSet rs) {
		// The task stores the result and, on the last set, marks the query complete before the
		// listener sees it. So when the listener runs, completion has already been recorded;
		// checkCompleted comes last.
		delegate.handleResult(qid, rs);
		if (rs.isLast()) {
			delegate.completeQuery(qid);
		} 
		delegate.getListener().onResult(qid, rs);
		delegate.checkCompleted();
	}

	@Override
	public void onNoData(QueryId qid, QueryError err) {
		// No data counts as a finished query, so an empty reply still lets the task complete.
		delegate.completeQuery(qid);
		delegate.checkCompleted();
	}

	@Override
	public void onMessage(String msgKey, QueryError err, String msg) {
		delegate.handleMessage(msgKey);
		delegate.checkCompleted();
	}

	protected QueryTask getDelegate() {
		return delegate;
	}
	private final QueryTask delegate;

	@Override
	public DelayedState getDelayedState() {
		return DelayedState.NOT_SUPPORTED;
	}

	@Override
	public void onTickerId(QueryId qid, ResultSetTickerId rsti) {
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onReset() {
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onExitSession() {
	}

	@Override
	public void onStop() {
	}

	@Override
	public void onDisconnect(DisconnectReason reason) {
	}

	@Override
	public void onClear() {
	}
	
	@Override
	public void onFinish() {
	}

	@Override
	public Snapshot getSnapshot() {
		return null;
	}
	
	public ChartQueryAdapter(QueryTask qt) {
		delegate = qt;
	}
	@Override
	public boolean isDelayed() {
		return false;
	}
}
