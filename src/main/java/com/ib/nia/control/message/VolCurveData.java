package com.ib.nia.control.message;

import com.ib.nia.model.data.BulkData;
import com.ib.nia.service.DataSource;
import com.ib.nia.service.DbRecord;

/**
 * A volatility curve read back from a message: current and previous points, underlying price and
 * DB record.
 */
public class VolCurveData implements DataSource {
	private final BulkData current;
	private final BulkData previous;
	private final double underlyingRef;
	private final DbRecord record;

	/**
	 * The four parts are stored as given and none is checked or copied, so the BulkData objects
	 * stay shared with the caller.
	 */
	public VolCurveData(BulkData current, BulkData previous, double underlyingRef, DbRecord record) {
		this.current = current;
		this.previous = previous;
		this.underlyingRef = underlyingRef;
		this.record = record;
	}

	public BulkData getCurrent() {
		return current;
	}

	public BulkData getPrevious() {
		return previous;
	}

	/**
	 * The underlying price the curve refers to; it is kept as is and may be NaN or zero.
	 */
	public double getUnderlyingRef() {
		return underlyingRef;
	}

	public DbRecord getRecord() {
		return record;
	}
}
