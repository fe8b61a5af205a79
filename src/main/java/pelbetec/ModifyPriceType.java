/*
 * Defines a fixed set of modify-price choices as constants, each holding an id, a price
 * instruction code and labels translated through Language when the class initialises. Only the id
 * takes part in serialization, because both labels are transient. readResolve maps a read id back
 * to the matching constant through fromId, so deserialized values compare by identity with the
 * constants.
 */
package pelbetec;

import ji18n.Language;

import jutils.StringUtils;

import mivalia.DontObfuscate;
import mivalia.IReadResolvable;

/**
* Enumeration of possible modify price types
*/
public class ModifyPriceType implements DontObfuscate, IReadResolvable {
    /**
     * Used as the placeholder's id and as the price instruction of the last four constants.
     */
    private static final int NO_ID = -1;

    public static final ModifyPriceType CLOSE = new ModifyPriceType(1, "Close", null, 5);
    public static final ModifyPriceType LAST = new ModifyPriceType(2, "Last", null, 4);
    public static final ModifyPriceType MID_RELATIVE = new ModifyPriceType(3, "Mid_Relative", "Mid", 3);
    public static final ModifyPriceType ASK = new ModifyPriceType(4, "Ask", null, 2);
    public static final ModifyPriceType BID = new ModifyPriceType(5, "Bid", null, 1);
    public static final ModifyPriceType LESS_AGGRESSIVE = new ModifyPriceType(6, "Less_aggressive", "Less_aggr",
            NO_ID);
    public static final ModifyPriceType MORE_AGGRESSIVE = new ModifyPriceType(7, "More_aggressive", "More_aggr",
            NO_ID);
    public static final ModifyPriceType DOWN = new ModifyPriceType(8, "Down", null, NO_ID);
    public static final ModifyPriceType UP = new ModifyPriceType(9, "Up", null, NO_ID);

    private final int m_id;
    /**
     * Returned by getPriceInstruction; the first five constants carry 5 down to 1, the rest carry
     * NO_ID.
     */
    private final int m_priceInsctruction;
    private final transient String label;
    private final transient String shortLabel;

    public int getPriceInstruction() {
        return m_priceInsctruction;
    }

    public String getShortLabel() {
        return shortLabel;
    }

    //serializing
    private ModifyPriceType() {
        this(NO_ID, null, null, NO_ID);
    }

    private ModifyPriceType(final int id, final String label, final String shortLabel, final int priceAction) {
        m_id = id;
        m_priceInsctruction = priceAction;
        this.label = ((label == null) ? null : Language.getString(label));
        // Without a short-label key the short label reuses the translated full label, so CLOSE,
        // LAST, ASK, BID, DOWN and UP return the same text from getShortLabel and toString.
        this.shortLabel = ((shortLabel == null) ? this.label : Language.getString(shortLabel));
    }

    public String toString() {
        return label;
    }

    public Object readResolve() {
        // Returns the shared constant for the stored id instead of the freshly read copy, whose
        // transient labels are null.
        return fromId(m_id);
    }

    private static ModifyPriceType fromId(final int id) {
        ModifyPriceType mt;

        if (BID.m_id == id) {
            mt = ModifyPriceType.BID;
        } else if (ASK.m_id == id) {
            mt = ModifyPriceType.ASK;
        } else if (MID_RELATIVE.m_id == id) {
            mt = ModifyPriceType.MID_RELATIVE;
        } else if (LAST.m_id == id) {
            mt = ModifyPriceType.LAST;
        } else if (CLOSE.m_id == id) {
            mt = ModifyPriceType.CLOSE;
        } else if (UP.m_id == id) {
            mt = ModifyPriceType.UP;
        } else if (DOWN.m_id == id) {
            mt = ModifyPriceType.DOWN;
        } else if (MORE_AGGRESSIVE.m_id == id) {
            mt = ModifyPriceType.MORE_AGGRESSIVE;
        } else if (LESS_AGGRESSIVE.m_id == id) {
            mt = ModifyPriceType.LESS_AGGRESSIVE;
        } else {
            mt = ModifyPriceType.LAST;
            StringUtils.logError("unrecognized modify price action type id [" + id + "]");
        }
        return mt;
    }
}
