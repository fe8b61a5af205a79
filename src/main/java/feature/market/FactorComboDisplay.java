package feature.market;

import jclient.Instrument2;

/**
 * The size display of a combo whose sizes are shown scaled by the product's factor.
 */
public class FactorComboDisplay extends OrderManager {

    /**
     * Adds nothing to OrderManager; the superclass keeps the instrument.
     */
    public FactorComboDisplay(Instrument2 instrument) {
        super(instrument);
    }
}
