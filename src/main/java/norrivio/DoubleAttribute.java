package norrivio;

import feature.selector.FeatureKey;

import syvivio.OrderConstants;

import trader.common.tag.ActionTag;

/**
 * An attribute holding a number; Double.MAX_VALUE stands for none.
 */
public abstract class DoubleAttribute extends Attribute {
    private double value = Double.MAX_VALUE;

    protected DoubleAttribute(int index, String category, FeatureKey feature, int columnId, String manualPage,
            ActionTag labelTag) {
        super(index, category, feature, columnId, manualPage, labelTag);
    }

    protected DoubleAttribute(int index, OrderConstants category, FeatureKey feature, int columnId, String manualPage,
            ActionTag labelTag) {
        super(index, category, feature, columnId, manualPage, labelTag);
    }


    public double getDouble() {
        return value;
    }

    public void setDouble(double value) {
        this.value = value;
    }

    public double getDoubleValue() {
        return value;
    }

    public Double getValue() {
        return isEmpty() ? null : Double.valueOf(value);
    }

    @Override
    protected String getFixValue() {
        return isEmpty() ? null : String.valueOf(value);
    }

    @Override
    public boolean isEmpty() {
        return value == Double.MAX_VALUE;
    }

    @Override
    public boolean sameAs(Attribute other) {
        return super.sameAs(other) && Double.compare(((DoubleAttribute) other).value, value) == 0;
    }
}
