package jfix;

import ji18n.Language;

/**
 * The right of an option as contracts carry it (FIX PutOrCall, tag 201): '0' put, '1' call;
 * anything else is no option right.
 */
public final class OptionRight {
    public static final char PUT = '0';
    public static final char CALL = '1';

    private OptionRight() { }

    /** The short label in contract descriptions: "P", "C", or "" for no right. */
    public static String label(char right) {
        // Only the FIX chars '0' and '1' count; a 'P' or 'C' gives "".
        return right == PUT ? "P" : right == CALL ? "C" : "";
    }

    /** The translated name of the right for tables: Put, Call, or "". */
    public static String displayValue(char right) {
        // An unknown right gives an untranslated "", not a lookup key.
        return right == PUT ? Language.get("Put") : right == CALL ? Language.get("Call") : "";
    }
}
