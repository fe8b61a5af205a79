package com.ib.nia.service;

import com.ib.nia.model.data.BulkData;

/**
 * A volatility curve as it comes from the model: its current and previous points, the underlying
 * price it refers to, and its record in the history DB.
 */
public interface DataSource {

	BulkData getCurrent();

	BulkData getPrevious();

	double getUnderlyingRef();

	/** The record of the curve in the history DB, or null. */
	DbRecord getRecord();
}
