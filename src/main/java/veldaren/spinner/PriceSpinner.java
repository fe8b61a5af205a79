package veldaren.spinner;

import javax.swing.SpinnerModel;

/**
 * Spinner of a price; an empty field gives Double.MAX_VALUE.
 */
public class PriceSpinner extends NumberSpinner {

    public PriceSpinner() {
        super(false);
    }

    /**
     * Null until setInstrument is called.
     */
    private jclient.Instrument2 instrument;

    /** The contract whose prices the spinner holds. */
    public jclient.Instrument2 getInstrument() {
        return instrument;
    }

    public void setInstrument(jclient.Instrument2 instrument) {
        this.instrument = instrument;
    }

    public double getPrice() {
        // Double.MAX_VALUE means the field is empty, so callers must test for it before using the
        // price.
        return getDoubleValue();
    }

    public void setPriceModel(SpinnerModel model) {
        applyModel(model);
    }
}
