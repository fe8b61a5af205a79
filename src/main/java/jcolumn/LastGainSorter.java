/*
 * Gives each row its order's last gain as a sort value; a row with no order gets Double.MAX_VALUE.
 */
package jcolumn;

import jclient.Order;
import jclient.ColumnRow;

import jcolumn.sort.ValueSorter;

class LastGainSorter extends ValueSorter {

    @Override
    public double getValue(ColumnRow row) {
        final Order order = row.getOrder();
        return order == null ? Double.MAX_VALUE : row.getOrder().getLastGain();
    }
}
