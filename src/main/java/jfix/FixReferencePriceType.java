package jfix;

import ji18n.Language;

/**
 * The underlying price a volatility order's option price is worked out from: the average of the
 * best bid and offer (1), or the best bid for a buy and the best offer for a sell (2).
 */
public class FixReferencePriceType extends TwsEnum {
    private static final long serialVersionUID = 1L;

    /**
     * Deserialization maps back to these shared constants through readResolve, so == comparisons
     * against AVERAGE and BID_OR_ASK keep holding.
     */
    public static final FixReferencePriceType AVERAGE = new FixReferencePriceType(1, "1", "Average_of_NBBO");
    public static final FixReferencePriceType BID_OR_ASK = new FixReferencePriceType(2, "2", "NBB_or_NBO");
    /**
     * DEFAULT is the same instance as AVERAGE, not a third value.
     */
    public static final FixReferencePriceType DEFAULT = AVERAGE;
    public static final FixReferencePriceType[] VALUES = {AVERAGE, BID_OR_ASK};

    private FixReferencePriceType(int id, String fixValue, String key) {
        super(id, fixValue, key);
    }

    public String getDisplayName() {
        return Language.translate(getText());
    }

    @Override
    public Object readResolve() {
        // The read copy is swapped for the VALUES constant with the same id, with DEFAULT passed
        // as the fallback.
        return lookupByCode(VALUES, DEFAULT, getId());
    }

    @Override
    public String toString() {
        return getDisplayName();
    }
}
