package veldaren.spinner;

/**
 * The model of a base price: a price of the contract that is never negative, stepped by the
 * contract's tick size.
 */
public class BasePriceSpinnerModel extends PriceSpinnerModel {

    public BasePriceSpinnerModel(jclient.Contract2 contract, NumberSpinner spinner) {
        // All behaviour comes from PriceSpinnerModel; this only fixes its third argument to false.
        super(contract, spinner, false);
    }
}
