/*
 * Row test that accepts only rows whose contract has the same security type as the owner's ticker
 * target.
 */
package feature.search.local.locator;

import jclient.ColumnRow;
import jclient.Contract2;

import trader.common.data.table.FieldValue;

class SecTypeRowFilter implements FieldValue {
    final TickerLocator owner;

    SecTypeRowFilter(TickerLocator owner) {
        this.owner = owner;
    }

    public boolean matchesSecType(ColumnRow row) {
        Contract2 contract2 = row.getContract();
        if(contract2 == null) return false;
        contract2 = row.getContract();
        // Security types are compared with ==, and a row without a contract never matches.
        if(contract2.getSecType() == TickerLocator.targetOf(owner).getSecType()) return true;
        return false;
    }
}
