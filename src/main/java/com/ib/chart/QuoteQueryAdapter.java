package com.ib.chart;

import jclient.record.QuoteRequest;

import solleza.misc.Snapshot;

/**
 * Routes the answers of a query task's history queries to the task, and gives the snapshot of the
 * quote the queries are made for.
 */
class QuoteQueryAdapter extends ChartQueryAdapter {
	private final QuoteRequest quoteRequest;

	QuoteQueryAdapter(QueryTask task, QuoteRequest quoteRequest) {
		super(task);
		this.quoteRequest = quoteRequest;
	}

	@Override
	public Snapshot getSnapshot() {
		// Null when the adapter was made without a quote request.
		return quoteRequest == null ? null : quoteRequest.getSnapshot();
	}
}
