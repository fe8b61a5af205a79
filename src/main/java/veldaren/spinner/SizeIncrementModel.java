package veldaren.spinner;

import javax.swing.SpinnerNumberModel;

import jmarketrules.MarketRuleContext;

/**
 * Whole sizes stepped as the market rule steps sizes, never below the minimum size. A step size of
 * zero keeps the size where it is.
 */
public class SizeIncrementModel extends SpinnerNumberModel {
    private final MarketRuleContext context;

    public SizeIncrementModel(MarketRuleContext context, int minimumSize) {
        // Value and minimum both start at minimumSize. The step size is read only as a zero check
        // in step.
        super(Integer.valueOf(minimumSize), Integer.valueOf(minimumSize), null, Integer.valueOf(1));
        this.context = context;
    }

    @Override
    public Object getNextValue() {
        return step(true);
    }

    @Override
    public Object getPreviousValue() {
        return step(false);
    }

    /** The size one rule step up or down; null below the minimum. */
    private Object step(boolean up) {
        Object value = getValue();
        if (getStepSize().intValue() == 0) {
            return value;
        }
        int minimum = ((Number) getMinimum()).intValue();
        // A non-numeric value, such as an empty field, steps from the minimum.
        int size = value instanceof Number ? ((Number) value).intValue() : minimum;
        int next = context.stepSize(size, up);
        // A null return tells JSpinner there is no value that way, so the spinner stays put.
        return next < minimum ? null : (Object) Integer.valueOf(next);
    }
}
