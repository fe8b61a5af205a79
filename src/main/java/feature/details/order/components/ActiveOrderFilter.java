/*
 * Row filter that accepts live rows whose contract is neither null nor the Contract2.EMPTY
 * constant.
 */
package feature.details.order.components;

import jclient.ColumnRow;
import jclient.Contract2;

import trader.common.data.table.FieldValue;

class ActiveOrderFilter implements FieldValue {

	@Override
	public boolean matches(ColumnRow columnRow) {
		Contract2 contract;
		return columnRow.isLive() && null != (contract = columnRow.getContract())
				&& contract != Contract2.EMPTY;
	}
}
