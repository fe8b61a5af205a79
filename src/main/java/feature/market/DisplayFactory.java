package feature.market;

import feature.market.efp.EfpDisplay;

import jclient.Instrument2;

/**
 * Makes the price display of an instrument: an EFP display for EFPs, a plain one otherwise.
 */
public final class DisplayFactory {
    /**
     * A single shared instance, the one every Quote hands out.
     */
    public static final DisplayFactory INSTANCE = new DisplayFactory();

    private DisplayFactory() {
    }

    public MarketDisplay createDisplay(Instrument2 instrument) {
        // A null instrument gets a plain MarketDisplay, not an exception.
        return instrument != null && instrument.isEfp() ? new EfpDisplay(instrument) : new MarketDisplay(instrument);
    }
}
