package jfix;

import ji18n.Language;

/**
 * What price moves trigger a stop or a price condition, with the code (tag 6066 style) orders
 * carry.
 */
public enum FixTriggerMethod {
    /**
     * The codes skip 5 and 6, so persist and send getCode(), never ordinal().
     */
    DEFAULT(0, "Default"),
    DOUBLE_BID_ASK(1, "Double_Bid_Ask"),
    LAST(2, "Last"),
    DOUBLE_LAST(3, "Double_Last"),
    BID_ASK(4, "Bid_Ask"),
    LAST_OR_BID_ASK(7, "Last_Or_Bid_Ask"),
    MIDPOINT(8, "Midpoint");

    private final int code;
    private final String key;

    FixTriggerMethod(int code, String key) {
        this.code = code;
        this.key = key;
    }

    public int getCode() {
        return code;
    }

    /** The methods offered for a security type: the bid/ask ones need a quoted market. */
    public static FixTriggerMethod[] valuesFor(SecurityType type) {
        // An index gets only the methods that need no bid or ask.
        if (type == SecurityType.INDEX) {
            return new FixTriggerMethod[] {DEFAULT, LAST, DOUBLE_LAST};
        }
        // Every other type, unknown ones included, gets all seven; values() returns a new array on
        // each call.
        return values();
    }

    @Override
    public String toString() {
        return Language.translate(key);
    }
}
