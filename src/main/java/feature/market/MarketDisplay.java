package feature.market;

import jclient.Instrument2;

/**
 * The price display of an instrument in a price display type; the normal type shows prices as
 * they are.
 */
public class MarketDisplay {
    /**
     * The instrument given at construction; it is null when DisplayFactory was given none.
     */
    private final Instrument2 instrument;

    public MarketDisplay(Instrument2 instrument) {
        this.instrument = instrument;
    }

    public Instrument2 getInstrument() {
        return instrument;
    }
}
