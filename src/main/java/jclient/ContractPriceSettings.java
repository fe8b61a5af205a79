package jclient;

/**
 * How a contract's prices are shown: whether they are converted for display, as with a price
 * magnifier (1.25 shown as 125).
 */
public class ContractPriceSettings {

    private final Contract2 contract;

    ContractPriceSettings(Contract2 contract) {
        this.contract = contract;
    }

    /** The conversion of prices for display; enabled when the contract has a price magnifier. */
    public DisplayConversion getDisplayConversion() {
        // A new conversion on each call, built from the magnifier at that moment.
        return new DisplayConversion(contract.getPriceMagnifier());
    }

    /** A conversion of prices for display by a magnifier. */
    public static class DisplayConversion {

        private final int magnifier;

        DisplayConversion(int magnifier) {
            this.magnifier = magnifier;
        }

        public boolean isEnabled() {
            // A magnifier of 0 counts like 1: prices are shown as they are held.
            return magnifier != 1 && magnifier != 0;
        }
    }
}
