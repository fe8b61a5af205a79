package jclient.prodchooser;

import elrelin.Contract2;

/**
 * Checks on product names.
 */
public final class NameChecks {
    private NameChecks() { }

    /** True for a null name or one of blanks only. */
    public static boolean isEmpty(String name) {
        // trim drops every char up to the space, so tabs and line breaks count as blanks too.
        return name == null || name.trim().length() == 0;
    }

    /** True for a contract with a symbol to show. */
    public static boolean isValid(Contract2 contract) {
        return contract != null && !isEmpty(contract.getSymbol());
    }
}
