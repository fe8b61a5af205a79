package jclient;

/**
 * Returned by {@link Contract2#getMarketRecord()}.
 */
public class MarketRecord {

    /** Gives the cell the colours of the record; a plain record has none of its own. */
    public void applyTo(java.awt.Component comp) {
    }
}
