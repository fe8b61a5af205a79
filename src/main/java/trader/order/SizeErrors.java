package trader.order;

import jclient.Contract2;

import trader.common.tag.ActionTags;

/**
 * The messages that reject an order size.
 */
public final class SizeErrors {

    private SizeErrors() {
    }

    /** The "invalid size" message, with the size as entered and the contract's symbol. */
    public static String invalidSizeMessage(Contract2 contract, double size) {
        // An unset (MAX_VALUE) or NaN size shows as empty instead of being formatted.
        String shown = size == Double.MAX_VALUE || Double.isNaN(size) ? "" : contract.getSizeRules().format(size);
        // The symbol is appended only when the contract has one.
        return ActionTags.INVALID_SIZE.getText() + ": " + shown + (contract.getSymbol() != null ? " " + contract.getSymbol() : "");
    }
}
