package veldaren.spinner;

import javax.swing.SpinnerNumberModel;

import jclient.Contract2;

/**
 * A price spinner model for a contract: it steps by the contract's tick size, or by 0.01 while no
 * contract or tick size is known, and keeps the price the spinner shows.
 */
public class ContractPriceModel extends SpinnerNumberModel {

    public ContractPriceModel(Contract2 contract, PriceSpinner spinner) {
        // No minimum or maximum, so negative prices are accepted too.
        super(Double.valueOf(startOf(spinner)), null, null, Double.valueOf(stepOf(contract)));
    }

    private static double startOf(PriceSpinner spinner) {
        double price = spinner == null ? Double.MAX_VALUE : spinner.getPrice();
        // Double.MAX_VALUE marks an unset price, so the spinner starts at 0.
        return price == Double.MAX_VALUE ? 0 : price;
    }

    private static double stepOf(Contract2 contract) {
        if (Contract2.isEmpty(contract)) {
            return 0.01;
        }
        double tick = contract.getTickSize();
        // A zero, negative or unset tick falls back to 0.01.
        return tick > 0 && tick != Double.MAX_VALUE ? tick : 0.01;
    }
}
