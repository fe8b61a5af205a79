package jfix;

/**
 * The right of an option leg as the combo tables show it: put or call, with its FIX code
 * (see OptionRight); '2' is a leg with no right.
 */
public enum AlgoTraderKind {
    PUT(OptionRight.PUT),
    CALL(OptionRight.CALL);

    public static final char NONE_CODE = '2';

    private final char code;

    AlgoTraderKind(char code) {
        this.code = code;
    }

    public char getCode() {
        return code;
    }

    public static String toDisplay(char code) {
        return OptionRight.displayValue(code);
    }

    /** The right whose text is shown; null for any other text. */
    public static AlgoTraderKind fromDisplay(String text) {
        // A null or unknown text matches no right and gives null rather than an error.
        for (AlgoTraderKind kind : values()) {
            if (toDisplay(kind.code).equals(text)) {
                return kind;
            }
        }
        return null;
    }

    public static char toCode(AlgoTraderKind kind) {
        // A null right maps to NONE_CODE, so a leg without a right still gets a code.
        return kind == null ? NONE_CODE : kind.code;
    }
}
