package jfix;

import ji18n.Language;

/**
 * Order sides. The FIX side codes: '1' buy, '2' sell, '5' sell short, '6' sell short exempt.
 * BUY and SELL are the two actions of a combo leg.
 */
public final class OrderUtil {
    public static final char BUY_CODE = '1';
    public static final char SELL_CODE = '2';
    public static final char SELL_SHORT_CODE = '5';
    public static final char SELL_SHORT_EXEMPT_CODE = '6';

    /** The sides of a position: long is bought, short is sold. */
    public static final char LONG_SIDE = BUY_CODE;
    /**
     * SHORT_SIDE is the plain sell code '2', not the sell-short code '5'.
     */
    public static final char SHORT_SIDE = SELL_CODE;

    /**
     * With a private constructor, these two are the only leg actions; no short-sale action exists.
     */
    public static final OrderUtil BUY = new OrderUtil(BUY_CODE, "BUY");
    public static final OrderUtil SELL = new OrderUtil(SELL_CODE, "SELL");

    private final char value;
    private final String name;

    private OrderUtil(char value, String name) {
        this.value = value;
        this.name = name;
    }

    /** The FIX side code of the action. */
    public char getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    /** The action as combo legs name it: BUY or SELL. */
    public String getCode() {
        // This returns the same text as getName and toString.
        return name;
    }

    @Override
    public String toString() {
        return name;
    }

    // -------------------------------------------------------------------------------
    /** An order type without a price gives no price to convert (e.g. into basis points). */
    public static boolean skipsConversion(syvivio.OrderType type) {
        // A null type also skips the conversion.
        return type == null || !type.hasLimitPrice();
    }

    // -------------------------------------------------------------------------------
    public static boolean isValidSide(char side) {
        return side == BUY_CODE || side == SELL_CODE || side == SELL_SHORT_CODE || side == SELL_SHORT_EXEMPT_CODE;
    }

    public static boolean isBuy(char side) {
        return side == BUY_CODE;
    }

    public static boolean isBuySide(char side) {
        return side == BUY_CODE;
    }

    public static boolean isSell(char side) {
        // Short sales count as sells, and an invalid code is neither a buy nor a sell.
        return side == SELL_CODE || side == SELL_SHORT_CODE || side == SELL_SHORT_EXEMPT_CODE;
    }

    public static boolean isShortSale(char side) {
        return side == SELL_SHORT_CODE || side == SELL_SHORT_EXEMPT_CODE;
    }

    /** A short sale is confirmed by the user before it is sent. */
    public static boolean needsConfirmation(char side) {
        return isShortSale(side);
    }

    /** The leg origin, a side code, says whether the leg is a short sale. */
    public static boolean isShortSaleOrigin(char origin) {
        return isShortSale(origin);
    }

    /** Buy becomes sell; every kind of sell becomes buy. */
    public static char reverseSide(char side) {
        // An unknown code is returned unchanged, and the mapping is not reversible: '5' gives '1',
        // which gives '2'.
        return side == BUY_CODE ? SELL_CODE : isSell(side) ? BUY_CODE : side;
    }

    /** The side's name as FIX logs show it: BUY, SELL, SSHORT, SSHORTX. */
    public static String sideName(char side) {
        switch (side) {
            case BUY_CODE:
                return "BUY";
            case SELL_CODE:
                return "SELL";
            case SELL_SHORT_CODE:
                return "SSHORT";
            case SELL_SHORT_EXEMPT_CODE:
                return "SSHORTX";
            default:
                // An unknown code gives "", not null.
                return "";
        }
    }

    private static String sideKey(char side) {
        switch (side) {
            case BUY_CODE:
                return "Buy";
            case SELL_CODE:
                return "Sell";
            case SELL_SHORT_CODE:
                return "Sell_Short";
            case SELL_SHORT_EXEMPT_CODE:
                return "Sell_Short_Exempt";
            default:
                // Null, unlike an empty key, lets sideDisplayName tell an unknown code from a
                // known one.
                return null;
        }
    }

    /** The translated name of the side, for the user. */
    public static String sideDisplayName(char side) {
        String key = sideKey(side);
        return key != null ? Language.get(key) : "";
    }

    public static String getSideName(char side) {
        return sideDisplayName(side);
    }

    /** The side whose display name is the text; 0 when none is. */
    public static char parseSide(String text) {
        // Sides are tried in this order, and the first whose name matches wins.
        char[] sides = {BUY_CODE, SELL_CODE, SELL_SHORT_CODE, SELL_SHORT_EXEMPT_CODE};
        for (char side : sides) {
            // Both the translated name and the log name such as "SSHORT" are accepted, matched
            // case-sensitively.
            if (sideDisplayName(side).equals(text) || sideName(side).equals(text)) {
                return side;
            }
        }
        // 0 is not a valid side: isValidSide(0) is false.
        return 0;
    }

    /** The side named by the text, in either form; 0 when none is. */
    public static char sideOf(String text) {
        return parseSide(text);
    }

    /** The FIX log name of the side. */
    public static String toSideCode(char side) {
        return sideName(side);
    }

    /** The translated name of a combo leg action. */
    public static String actionText(OrderUtil action) {
        // A null action gives "".
        return action == null ? "" : sideDisplayName(action.getValue());
    }

    /** The text without surrounding blanks; null when it is null or blank. */
    public static String parse(String text) {
        if (text == null) {
            return null;
        }
        String trimmed = text.trim();
        // For example, "  BUY " gives "BUY" and "   " gives null.
        return trimmed.isEmpty() ? null : trimmed;
    }

    /** Whether a FIX field holds a value: not null and not blank. */
    public static boolean isSet(String value) {
        // isSet(s) is true exactly when parse(s) returns non-null.
        return value != null && !value.trim().isEmpty();
    }
}
