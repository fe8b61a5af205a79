/*
 * Exposes an expiry table model's active entries as one chart series, starting at the model's
 * scroll offset and ending at its maximum expiry. When the model is active, one extra point is
 * appended at the date axis maximum, repeating the last value so the curve runs to the plot edge.
 * lastIndex, the index of that extra point, is set only by getItemCount, so getX and getY assume
 * that call came first.
 */
package com.ib.nia.omed.model;

import com.ib.jolt.ref.time.Expiry;
import com.ib.jolt.ref.time.ExpiryEntry;

import java.util.List;

class ExpirySeriesDataset extends CurveDataset {
	int lastIndex = 0;
	final ExpiryTableModel owner;
	
	ExpirySeriesDataset(ExpiryTableModel _manager) {
		super();
		owner = _manager;
	}
	
	@Override
	public int getSeriesCount() { return 1; }; 

	@Override
	public Comparable getSeriesKey(int _series) {
		return owner.getSeriesName();
	}
	
	@Override
	public int getItemCount(int _series) { 
		if (owner.getMaxExpiry() == null) {
			lastIndex = 0;
			return 0;
		}
		
		List expiries = owner.getActiveTimes().getExpiries();
		// Counts expiries up to the first one after the maximum; e.g. five expiries, three in
		// range, offset 1: last goes from 3 to 2, an active model makes count 3, and point 2 sits
		// at the axis end showing entry 2.
		int last = expiries.size();
		for (int idx = 0; idx < expiries.size(); idx++) {
			if (((Expiry)expiries.get(idx)).after(ExpiryTableModel.maxExpiryOf(owner))) {
				last = idx;
				break;
			}
		}
		
		last -= owner.getScrollOffset();
		
		boolean isActive = ExpiryTableModel.isActiveOf(owner);
		int count = last;
		if (isActive && last + owner.getScrollOffset() > 0) 
			count++;
		
		lastIndex = count-1;
		return count;
	}
	
	@Override
	public Number getX(int _series, int _id) {
		Expiry expiry;
		if (ExpiryTableModel.isActiveOf(owner) && _id == lastIndex)
			return owner.getDateAxis().getMaximumDate().getTime();
		else {
			expiry = (Expiry)owner.getActiveTimes().getExpiries().get(_id + owner.getScrollOffset());
			return expiry.cal().getTimeInMillis();
		}
	}

	@Override
	public Number getY(int _series, int _id) {
		int myId = _id + owner.getScrollOffset();
		if (ExpiryTableModel.isActiveOf(owner) && _id == lastIndex)
			myId--;
		
		Object entry = owner.getActiveTimes().getEntries().get(myId);
		return owner.toNumber(((ExpiryEntry)entry).getValue());
	}
	
	@Override
	public void refresh() {
		fireDatasetChanged();
	}
	
	@Override
	public Number getEndX(int _series, int _id) {
		// Ends one day after the start, which is 7.75 hours after the point itself.
		return (Long)getStartX(_series,_id) + 1000 * 60 * 60 * 24;
	}
	
	// Interval starts 16.25 hours before the point and spans one day
	@Override
	public Number getStartX(int _series, int _id) {
		return (Long)getX(_series,_id) - 58500000L;
	}
}
