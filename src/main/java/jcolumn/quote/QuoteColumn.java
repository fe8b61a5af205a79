/*
 * Supplies a row's cell text by resolving its order and formatting it with that order's own
 * formatter, returning null when no order resolves.
 */
package jcolumn.quote;

import jclient.Order;
import jclient.ColumnRow;

import jcolumn.sort.InverseFormat;

import scanner.TickFlags;

class QuoteColumn extends InverseFormat {
    @Override
    public String text(ColumnRow row) {
        Order order = TickFlags.resolver.resolve(row);
        if (order==null) return null;
        return order.getFormatter().format(order);
    }
}
