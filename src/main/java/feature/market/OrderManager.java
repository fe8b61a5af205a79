package feature.market;

import jclient.Instrument2;

/**
 * The size display of an instrument in a size display mode; the plain mode shows sizes as they
 * are.
 */
public class OrderManager {
    /**
     * Fixed at construction; subclasses read it through getInstrument.
     */
    private final Instrument2 instrument;

    public OrderManager(Instrument2 instrument) {
        this.instrument = instrument;
    }

    public Instrument2 getInstrument() {
        return instrument;
    }
}
