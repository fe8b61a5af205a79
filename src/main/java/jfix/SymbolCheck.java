package jfix;

/**
 * Checks typed symbols before they are requested.
 */
public final class SymbolCheck {
    private SymbolCheck() { }

    /**
     * A symbol holding a control character (the FIX field separator among them) cannot be sent in
     * a request field.
     */
    public static boolean isRestricted(String symbol) {
        // The symbol must not be null. Tab and SOH count as restricted; an ordinary space does
        // not.
        for (int i = 0; i < symbol.length(); i++) {
            if (Character.isISOControl(symbol.charAt(i))) {
                return true;
            }
        }
        return false;
    }
}
