package veldaren.spinner;

import java.util.ArrayList;
import java.util.List;

import jclient.Order;

/**
 * Whole-number sizes of an order, with the list of sizes its spinner offers around a value: the
 * value and its multiples, in steps of the order's unit size.
 */
public class ValueSpinnerModel extends DefaultValueModel {

    /** How many sizes the list offers. */
    public static final int OFFERED_COUNT = 10;

    private final Order order;

    public ValueSpinnerModel(Order order) {
        super(true);
        this.order = order;
    }

    public Order getOrder() {
        return order;
    }

    /** The size step: the order's unit size, 1 when it has none. */
    public int getStep() {
        int unit = order == null ? 0 : order.getUnitSize();
        // A zero or negative unit falls back to 1, so getValues never divides by zero.
        return unit > 0 ? unit : 1;
    }

    /**
     * The sizes offered for the value, as text: the value rounded to the step (at least one
     * step), then its multiples up to OFFERED_COUNT entries.
     */
    public List getValues(Number value) {
        int step = getStep();
        // Example: with step 100, value 240 gives base 200 and sizes 200 to 2000. Value 30 rounds
        // to 0 and is raised to 100.
        int base = value == null ? step : Math.max(step, (int) Math.round(value.doubleValue() / step) * step);
        List values = new ArrayList();
        for (int i = 1; i <= OFFERED_COUNT; i++) {
            values.add(formatNumber(Integer.valueOf(base * i)));
        }
        return values;
    }
}
