/*
 * A QueryTask that sends quote queries through a PassthroughClient wrapping a QuoteQueryAdapter,
 * and retries a failed query once with delayed data. subscribe records the queries as actions,
 * registers them and hands them to the client. cancel builds cancel queries from those same
 * recorded actions, then clears them. connectAndStart registers the client with the application's
 * query service. Errors come back through the adapter into onDelayedError.
 */
package com.ib.chart;

import solleza.CancelResult;
import solleza.PassthroughClient;
import solleza.xml.CancelQuery;
import solleza.xml.Query;
import solleza.xml.QueryError;
import solleza.xml.QueryId;

import java.util.List;

import jclient.AppContext;
import jclient.record.QuoteRequest;

import jfix.ConidExchangePair;

import jutils.TextHelper;

public class ContractDataRequest extends QueryTask {
	/**
	 * Requests built with the short constructor all share this one lock object.
	 */
	private static final Object DEFAULT_LOCK = new Object();
	private final ConidExchangePair conidPair;
	private final Object lock;

	public ConidExchangePair getConidPair() {
		return conidPair;
	}

	public Object getLock() {
		return lock;
	}
	private final PassthroughClient queryHandler;

	private static AppContext marketHub() {
		return AppContext.instance();
	}

	@Override
	public CancelResult cancel() {
		// The cancel queries must be built before the actions are cleared; clearing first would
		// leave nothing to cancel.
		final List check = getActions().toCancelQueries();
		unregisterQueries(check);
		queryHandler.onCancels((CancelQuery[]) check.toArray(CancelQuery.EMPTY_ARRAY));
		getActions().clear();
		return super.cancel();
	}

	@Override
	protected void connectAndStart() {
		marketHub().queryService().register(queryHandler);
		markStarted();
	}

	@Override
	public void onDelayedError(QueryId qid, QueryError cause) {
		final Query target = findQuery(qid);
		// An error for a query this task does not hold goes straight to the listener.
		if (target == null) {
			getListener().onError(this, cause, cause.getDescription());
			return;
		}
		// A query not yet marked delayed gets one retry: it is marked delayed, the listener is
		// told, and it is sent again through the same client. A query that was already delayed
		// ends in an error.
		if (!target.isDelay()) {
			// mark the query for delayed data and send it again
			TextHelper.log("Requesting delayed data for " + target);
			marketHub().delayedData().markDelayed(target, cause);
			getListener().onDelayed(this, qid, cause);
			queryHandler.onQueries(new Query[] {target});
			return;
		}
		// failed even with delayed data
		getListener().onError(this, cause, cause.getDescription());
	}

	public ContractDataRequest(Object owner, String pn, int id,
			QueryHandler listener, QuoteRequest qr) {
		this( owner, pn, id, listener, qr, ConidExchangePair.DEFAULT, DEFAULT_LOCK);
	}

	public ContractDataRequest(Object owner, String pn, int id,
			QueryHandler listener, QuoteRequest qr,
			ConidExchangePair conidPair, Object lock) {
		super(owner, pn, id, listener);
		queryHandler = PassthroughClient.create(new QuoteQueryAdapter(this, qr));
		this.conidPair = conidPair;
		this.lock = lock;
	}

	@Override
	public void subscribe(List queries) {
		getActions().addAll(queries);
		registerQueries(queries);
		queryHandler.onQueries((Query[]) queries.toArray(Query.EMPTY_ARRAY));
		queryHandler.shutdown();
	}
}
