package com.ib.chart;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import solleza.xml.Query;

/**
 * The queries a query task has sent and not yet cancelled; they can be turned into the cancel
 * requests that withdraw them.
 */
public class QueryActions extends ArrayList {

	/** One cancel request for each query. */
	public List toCancelQueries() {
		List cancels = new ArrayList(size());
		for (Iterator i = iterator(); i.hasNext();) {
			Object o = i.next();
			// Only Query entries can be cancelled; anything else in the list is passed over.
			if (o instanceof Query) {
				cancels.add(((Query) o).createCancel());
			}
		}
		return cancels;
	}
}
