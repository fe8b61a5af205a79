package veldaren.spinner;

import jclient.Contract2;

/**
 * Size text of a contract traded in fractional units.
 */
public class DecimalScaleModel extends DefaultValueModel {

    private final Contract2 contract;

    public DecimalScaleModel(Contract2 contract) {
        // False keeps up to eight decimals, as fractional sizes need.
        super(false);
        this.contract = contract;
    }

    public Contract2 getContract() {
        return contract;
    }
}
