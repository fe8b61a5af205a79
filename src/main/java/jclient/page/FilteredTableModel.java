/*
 * A table list that takes in rows only when both the row's class and its order's state pass, and
 * reports where each accepted row landed.
 */
package jclient.page;

import jclient.OrderRow;

import jtable.basic.TypedList;

import trader.common.page.TypeFilter;

/**
 * Accepts only OrderRow entries whose order is present, not hidden and active.
 */
class FilteredTableModel extends TypedList implements TypeFilter {

	@Override
	public int addRow( Object or ) {
		if ( !this.accepts( or.getClass() ) ) {
			return -1;
		}
		if ( isAllowed( or ) ) {
			this.add( or );

			return this.size() - 1;
		}
		return -1;
	}

	@Override
	public int insertRow( int row,
			Object or ) {
		if ( !this.accepts( or.getClass() ) ) {
			return -1;
		}
		if ( isAllowed( or ) ) {
			this.add( row, or );

			return row;
		}
		return -1;
	}

	private boolean isAllowed( Object or ) {
		final OrderRow order = (OrderRow) or;

		return order.getOrder() != null && !order.getOrder().isHidden() && order.getOrder().isActive();
	}

	@Override
	public boolean accepts( Class cls ) {
		// This is exact class equality, so subclasses of OrderRow are rejected too; the cast in
		// isAllowed relies on this check running first.
		return cls == OrderRow.class;
	}

}
