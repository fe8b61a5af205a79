/*
 * Narrows the base spinner model's value list to entries whose integer value is at least minimum.
 * For example, with minimum 5, the values "3", "5" and "10" become "5" and "10".
 */
package trader.order;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import jclient.Order;

import veldaren.spinner.ValueSpinnerModel;

import jutils.StringUtils;

class MinimumValueSpinnerModel extends ValueSpinnerModel {
    private final int minimum;

    public MinimumValueSpinnerModel(final int minimum, final Order o) {
        super(o);
        this.minimum = minimum;
    }

    @Override
    public List getValues(final Number n) {
        final List values = super.getValues(n);
        // Iterates over a copy so that removing from values does not disturb the loop.
        for (final String s : new ArrayList<String>(values)) {
            try {
                final Integer value = new Integer(super.parse(s, true).intValue());
                if (value.compareTo(Integer.valueOf(this.minimum)) >= 0) {
                    continue;
                }
                values.remove(s);
            }
            catch (ParseException ex) {
                // An entry that fails to parse is dropped with a warning rather than kept.
                StringUtils.warn("Failed to parse:" + s + " Will be removed from list.");
                values.remove(s);
            }
        }
        return values;
    }
}
