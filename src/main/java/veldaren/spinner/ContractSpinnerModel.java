package veldaren.spinner;

import javax.swing.SpinnerNumberModel;

import jclient.Contract2;

/**
 * A size spinner model for a contract: it steps by the contract's lot size when the contract is
 * traded in lots, else by its size increment (at least 1), and never goes below zero.
 */
public class ContractSpinnerModel extends SpinnerNumberModel {

    public ContractSpinnerModel(Contract2 contract) {
        super(0, 0, Integer.MAX_VALUE, stepOf(contract));
    }

    private static int stepOf(Contract2 contract) {
        if (Contract2.isEmpty(contract)) {
            return 1;
        }
        // The lot size is used only when it is positive; otherwise the increment is used.
        if (contract.usesLotSize() && contract.getLotSize() > 0) {
            return contract.getLotSize();
        }
        // Rounded to whole units and at least 1: 0.4 gives 1, 2.6 gives 3.
        return (int) Math.max(1, Math.round(contract.getSizeIncrement()));
    }
}
