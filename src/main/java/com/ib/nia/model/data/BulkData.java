package com.ib.nia.model.data;

import com.ib.jolt.ref.SortableItem;
import com.ib.jolt.ref.SortedItemList;

import java.math.BigDecimal;

/**
 * The points of a volatility curve, by strike in ascending order.
 */
public class BulkData extends SortedItemList {

	/**
	 * Wraps the point with its strike as the sort key. getPoint and getKey cast back to exactly
	 * these types.
	 */
	public void add(BigDecimal strike, DataPoint point) {
		add(new SortableItem(strike, point));
	}

	/** The point of the i-th strike. */
	public DataPoint getPoint(int i) {
		return (DataPoint) get(i).getValue();
	}

	/** The i-th strike. */
	public BigDecimal getKey(int i) {
		return (BigDecimal) get(i).getKey();
	}
}
