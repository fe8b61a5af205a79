package jclient;

/**
 * Returned by {@link AppContext#modelLiquidity()}.
 */
public class ModelLiquidity {

    private double modelValue;

    public double modelValue() {
        return modelValue;
    }

    public void setModelValue(double modelValue) {
        this.modelValue = modelValue;
    }
}
