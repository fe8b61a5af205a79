/*
 * Holds the order sides as shared constants named from action tag text, and maps them to and from
 * one-character report codes. resolveSide picks the side for one leg of a pair from a single code,
 * while the key lookup searches SELECTABLE, which leaves out NONE.
 */
package feature.oats.enums;

import trader.common.tag.ActionTags;
import trader.common.tag.ActionTag;

public class Side extends OatsEnum {

    private Side(String id, ActionTag type) {
      this(id, type.getText());
    }

    private Side(String id, String name) {
        super(id, name);
    }

    /** The side's code as reports write it: its key ("?" for NONE). */
    public String getCode() {
        return getKey();
    }

    public static Side findByKey(String key) {
        return (Side) lookupByKey(SELECTABLE, NONE, key);
    }

    /**
     * Any side not listed, NONE included, falls back to '1', the same code as BUY.
     */
    public static char toCode(Side s) {
        if (s == BUY) return '1';
        if (s == SELL_LONG) return '2';
        if (s == SELL_SHORT) return '5';
        if (s == SELL_EXEMPT) return '6';
        return '1';
    }

    /**
     * Inverse of toCode for its four codes, so fromCode(toCode(s)) returns s for each selectable
     * side; any other character gives BUY.
     */
    public static Side fromCode(char c) {
        return switch(c) {
            case '1' -> BUY;
            case '2' -> SELL_LONG;
            case '5' -> SELL_SHORT;
            case '6' -> SELL_EXEMPT;
            default -> BUY;
        };
    }

    /**
     * The first leg of a pair takes the side the code names, and the second takes the opposite:
     * BUY for every sell code, SELL_LONG for a buy. For example '5' gives SELL_SHORT for the first
     * leg and BUY for the second, and an unknown code is handled like '1'.
     */
    public static Side resolveSide(boolean firstInPair, char omdsTag) {

        Side side;
        switch (omdsTag) {
            case '1':
                side = firstInPair ? Side.BUY : Side.SELL_LONG;
                break;
            case '2':
                side = firstInPair ? Side.SELL_LONG : Side.BUY;
                break;
            case '5':
                side = firstInPair ? Side.SELL_SHORT : Side.BUY;
                break;
            case '6':
                side = firstInPair ? Side.SELL_EXEMPT : Side.BUY;
                break;
            default:
                side = firstInPair ? Side.BUY : Side.SELL_LONG;
                break;
        }

        return side;
    }

    public static final Side NONE = new Side("?", "None");
    public static final Side BUY = new Side("B", ActionTags.SIDE_BUY);
    public static final Side SELL_LONG = new Side("SL", ActionTags.SIDE_SELL_LONG);
    public static final Side SELL_SHORT = new Side("SS", ActionTags.SIDE_SELL_SHORT);
    public static final Side SELL_EXEMPT = new Side("SX", ActionTags.SIDE_SELL_EXEMPT);

    /**
     * Listed after the constants so they are already built when the array is filled.
     */
    public static final Side[] SELECTABLE = {BUY, SELL_LONG, SELL_SHORT, SELL_EXEMPT};
}
