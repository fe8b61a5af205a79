package feature.algotrader.conditions;

/**
 * A yes/no part of a saved condition, such as whether the price must be greater than the
 * average.
 */
public class BooleanModel {

    /**
     * False until it is set.
     */
    private boolean value;

    public BooleanModel() {
    }

    public BooleanModel(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }

    public void setValue(boolean value) {
        this.value = value;
    }
}
