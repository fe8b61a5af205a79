package feature.details.order;

import feature.details.common.DataModel;

import trader.common.TraderException;

/**
 * A details item that an order editing component is bound to. Fields marked advanced show only in
 * the wizard's advanced mode; a handled field needs no further action from its container.
 */
public class OrderField extends OrderItem {
    /**
     * Both flags start false: a new field shows in every mode and still needs its container to act
     * on it.
     */
    private boolean advanced;
    private boolean handled;

    public boolean isAdvanced() {
        return advanced;
    }

    public void setAdvanced(boolean advanced) {
        this.advanced = advanced;
    }

    public boolean isHandled() {
        return handled;
    }

    public void setHandled(boolean handled) {
        this.handled = handled;
    }

    /** Puts the field's value on the model's order; a field without a value of its own does nothing. */
    public void writeTo(DataModel model) {
    }

    /** Checks the field's value for the model's order; a field without a value of its own passes. */
    public void validate(DataModel model) throws TraderException {
    }
}
