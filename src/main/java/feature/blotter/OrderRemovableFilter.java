/*
 * Accepts only rows holding a removable order; null rows and rows without an order are rejected.
 */
package feature.blotter;

import jclient.ColumnRow;

class OrderRemovableFilter implements OrderRowFilter {

	@Override
	public boolean accept(ColumnRow columnRow) {
		if (columnRow == null) {
			return false;
		}
		
		if (columnRow.getOrder() == null) {
			return false;
		}
		
		return columnRow.getOrder().isRemovable();
	}

}
