/*
 * Base for named order filters. Subclasses decide acceptance, and toString labels the filter by
 * name. checkTransponder passes any non-order item but rejects an order whose transponder is set.
 */
package jcolumn;

import jclient.Order;

import jfix.OrderUtil;
import jfix.PendingItem;

abstract class TransponderFilter {

	private final String name;

	public abstract boolean accepts(Order o);

	public TransponderFilter(final String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return "Transponder [" + name + "]";
	}

	protected boolean checkTransponder(final PendingItem pe) {
		if (pe instanceof Order) {
			final boolean t = OrderUtil.isSet( ( (Order) pe).getTransponder());
			return !t;
		}

		return true;
	}
}
