/*
 * A ContractDataRequest for volume data. Its delayed-data retry goes back through the owning
 * VolumeChart's resubmit instead of this request's own client, and its errors go to a separate
 * BarDataHandler rather than the task listener.
 */
package com.ib.chart;

import solleza.xml.Query;
import solleza.xml.QueryError;
import solleza.xml.QueryId;

import jclient.record.QuoteRequest;

import jutils.TextHelper;

class DelayedVolumeRequest extends ContractDataRequest {
	final VolumeChart owner;
	final BarDataHandler handler;

	@Override
	public void onDelayedError(QueryId qid, QueryError cause) {
		final Query target = findQuery(qid);
		if (target == null) {
			handler.onError(this, cause, cause.getDescription());
			return;
		}

		if (!target.isDelay()) {
			// mark the query for delayed data and retry request
			TextHelper.log("Requesting delayed volume data for " + target);
			VolumeChart.appContext().delayedData().markDelayed(target, cause);
			// Unlike the base class, no onDelayed notice is sent before resubmitting.
			VolumeChart.resubmit(owner, null, target);
			return;
		}

		// failed even with delayed data
		handler.onError(this, cause, cause.getDescription());
	}

	DelayedVolumeRequest(VolumeChart dVolHandler, Object owner, String pn,
			int id, QueryHandler listener, QuoteRequest qr,
			BarDataHandler div) {
		super(owner, pn, id, listener, qr);
		this.owner = dVolHandler;
		handler = div;
	}
}
