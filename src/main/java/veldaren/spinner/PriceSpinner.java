package veldaren.spinner;

import javax.swing.SpinnerModel;

/**
 * Spinner of a price; an empty field gives Double.MAX_VALUE.
 */
public class PriceSpinner extends NumberSpinner {

    public PriceSpinner() {
        super(false);
    }

    public double getPrice() {
        return getDoubleValue();
    }

    public void setPriceModel(SpinnerModel model) {
        applyModel(model);
    }
}
