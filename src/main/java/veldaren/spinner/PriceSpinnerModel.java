package veldaren.spinner;

import javax.swing.SpinnerNumberModel;

import jclient.Contract2;

/**
 * A price spinner model for a contract: it steps by the contract's tick size (0.01 while none is
 * known) and starts from the price the spinner shows. A signed model also takes negative prices,
 * as offsets need. setEditable turns typing and stepping in the spinner on or off.
 */
public class PriceSpinnerModel extends SpinnerNumberModel {
    private final NumberSpinner spinner;

    public PriceSpinnerModel(Contract2 contract, NumberSpinner spinner, boolean signed) {
        // An unsigned model clamps the start to zero and has a minimum of 0. A signed model has no
        // lower bound, and neither kind has a maximum.
        super(Double.valueOf(signed ? startOf(spinner) : Math.max(0, startOf(spinner))), signed ? null : Double.valueOf(0), null, Double.valueOf(stepOf(contract)));
        this.spinner = spinner;
    }

    public void setEditable(boolean editable) {
        if (spinner != null) {
            spinner.setInputEnabled(editable);
        }
    }

    static double startOf(NumberSpinner spinner) {
        double price = spinner == null ? Double.MAX_VALUE : spinner.getDoubleValue();
        // An empty field or a missing spinner starts the model at 0, not at Double.MAX_VALUE.
        return price == Double.MAX_VALUE ? 0 : price;
    }

    static double stepOf(Contract2 contract) {
        if (Contract2.isEmpty(contract)) {
            return 0.01;
        }
        double tick = contract.getTickSize();
        // A zero or negative tick, or the empty marker, would give an unusable step, so 0.01 is
        // used instead.
        return tick > 0 && tick != Double.MAX_VALUE ? tick : 0.01;
    }
}
