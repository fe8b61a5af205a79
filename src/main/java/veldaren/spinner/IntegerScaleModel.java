package veldaren.spinner;

import jclient.Contract2;

/**
 * Size text of a contract traded in whole units.
 */
public class IntegerScaleModel extends DefaultValueModel {

    private final Contract2 contract;

    public IntegerScaleModel(Contract2 contract) {
        // True drops decimals when parsing and formatting.
        super(true);
        this.contract = contract;
    }

    public Contract2 getContract() {
        return contract;
    }
}
