package jclient.record;

/**
 * How a price change is shown: as an amount, or as a percentage with or without its sign.
 */
public enum ChangeMode {
    ABSOLUTE,
    /**
     * QuoteRecord.getChange computes both percent modes the same way.
     */
    PERCENT,
    PERCENT_WITH_SIGN
}
